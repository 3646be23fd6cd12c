/*
 * Defers a notifyCallback call with a fixed callback id, so the call happens later on whatever
 * thread runs this runnable.
 */
package app.signin;

public final class ClientNotifyRunnable implements Runnable {
    public final ClientConnection client;
    public final int callbackId;

    public ClientNotifyRunnable(ClientConnection client, int callbackId) {
        this.client = client;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        this.client.notifyCallback(this.callbackId);
    }
}
