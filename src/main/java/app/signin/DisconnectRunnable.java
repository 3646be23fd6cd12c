/*
 * When run, calls b on the held connection's client with a message made of the client's class name
 * followed by " disconnecting because it was signed out."
 */
package app.signin;

public final class DisconnectRunnable implements Runnable {
    public final ClientHolder manager;

    public DisconnectRunnable(ClientHolder manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.a_2.e_2 apiClient = this.manager.service.client;
        apiClient.b(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
