/*
 * Turns queue requests into messages on SnackbarManager.HANDLER: what 0 shows, and what 1
 * dismisses with the event in arg1. Both carry the manager.
 */
package ui.featurerequest2;

public final class ToastCallbackHandler implements ToastCallback {

    public final SnackbarManager manager;

    public ToastCallbackHandler(SnackbarManager manager) {
        this.manager = manager;
    }

    @Override
    public final void showNext() {
        SnackbarManager.HANDLER.sendMessage(SnackbarManager.HANDLER.obtainMessage(0, manager));
    }

    @Override
    public final void dismiss(int event) {
        SnackbarManager.HANDLER.sendMessage(SnackbarManager.HANDLER.obtainMessage(1, event, /* ignore= */ 0, manager));
    }
}
