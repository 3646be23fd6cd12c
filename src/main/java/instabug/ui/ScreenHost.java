package instabug.ui;

/**
 * Lets screens hand out their hosting object and close it without callers knowing the concrete
 * host type.
 */
public interface ScreenHost<Host> {

    /**
     * @return an instance of the hosting object.
     */
    Host getHostObject();

    /**
     * Finishes the host.
     */
    void finishHost();
}
