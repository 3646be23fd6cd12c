/*
 * Returns the NetworkManager held in the ServiceLocator cache, keyed by the Kotlin class name, or
 * creates and caches a new one when the lookup yields null. The check and the insert share one
 * lock on ServiceLocator.INSTANCE, so two callers cannot both miss and store different instances.
 */
package app.attachment;

import com.instabug.library.networkv2.NetworkManager;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import servicelocator.ServiceLocator;

public final class NetworkManagerProvider extends Lambda implements Function0 {
    public static final NetworkManagerProvider INSTANCE = new NetworkManagerProvider();

    public NetworkManagerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        NetworkManager networkManager;
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        synchronized (serviceLocator) {
            String key = Reflection.getOrCreateKotlinClass(NetworkManager.class).toString();
            Object cached = ServiceLocator.get(key);
            if (cached == null) {
                networkManager = null;
            } else {
                networkManager = (NetworkManager) cached;
            }
            if (networkManager == null) {
                networkManager = new NetworkManager();
                // With a weak reference, the cache does not itself keep the manager alive.
                ServiceLocator.cache.put(key, new WeakReference<>(networkManager));
            }
        }
        return networkManager;
    }
}
