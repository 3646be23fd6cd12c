/*
 * No-argument function that builds a NetworkManager.
 */
package sessionsync;

import com.instabug.library.networkv2.NetworkManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkManagerProvider extends Lambda implements Function0 {
    public static final NetworkManagerProvider INSTANCE = new NetworkManagerProvider();

    public NetworkManagerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // A new manager is created on every call; any sharing has to come from whatever holds the
        // result, such as a lazy holder.
        NetworkManager it = new NetworkManager();
        return it;
    }
}
