/*
 * Runnable that keeps a connection result holder; the error host passed to its constructor is not
 * stored.
 */
package app.signin;

public final class NullRunnable implements Runnable {
    public final ConnectionResultHolder result;

    public NullRunnable(ErrorDialogFragment errorHost, ConnectionResultHolder result) {
        this.result = result;
    }

    @Override
    public final void run() {
        throw null;
    }
}
