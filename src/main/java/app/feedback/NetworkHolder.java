/*
 * Holds a NetworkManager created with each holder, plus a static slot for a shared holder.
 */
package app.feedback;

import com.instabug.library.networkv2.NetworkManager;

public final class NetworkHolder {

    public NetworkHolder() {
        networkManager = new NetworkManager();
    }

    public final NetworkManager networkManager;

    public static NetworkHolder instance;
}
