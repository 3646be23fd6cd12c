package instabug.ui;

/**
 * Lets screens hand out their hosting object and close it without callers knowing the concrete
 * host type.
 */
public interface ScreenHost<Host> {

    /**
     * @return an instance of the hosting object.
     */
    Host getHost();

    /**
     * Finishes the host.
     */
    void finishHost();
}
