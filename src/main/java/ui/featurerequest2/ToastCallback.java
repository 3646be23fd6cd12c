/*
 * Queue-facing contract asking a toast's owner to show or dismiss it.
 */
package ui.featurerequest2;

public interface ToastCallback {

    public abstract void showNext();

    public abstract void dismiss(int event);
}
