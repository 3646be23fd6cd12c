/*
 * Wraps a ClientConnection so DisconnectRunnable can reach its client.
 */
package app.signin;

public final class ClientHolder {
    public final ClientConnection service;

    public ClientHolder(ClientConnection service) {
        this.service = service;
    }
}
