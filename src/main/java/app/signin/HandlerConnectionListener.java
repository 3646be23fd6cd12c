/*
 * Forwards connection state changes to the client's handler as message 1 carrying a Boolean, so
 * the change is handled on that handler's thread rather than on the caller's.
 */
package app.signin;

import android.os.Handler;

public final class HandlerConnectionListener implements ConnectionStateListener.Listener {
    public final ClientHandlerOwner client;

    public HandlerConnectionListener(ClientHandlerOwner client) {
        this.client = client;
    }

    @Override
    public final void onConnectionStateChanged(boolean connected) {
        Handler handler = this.client.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(connected)));
    }
}
