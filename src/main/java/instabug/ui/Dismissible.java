package instabug.ui;

/**
 * A view that can be dismissed.
 */
public interface Dismissible {

    /**
     * Implementations decide what dismissal means for their view; the interface imposes no
     * ordering or state rules.
     */
    void dismiss();
}
