/*
 * Ties an image loader's lifetime to connectivity and memory callbacks without keeping the loader
 * alive. It holds the loader only weakly, and every callback first checks that reference. While
 * the loader is reachable, connectivity changes update a shared flag and trim events are forwarded
 * to its memory cache. Once the reference is cleared, the next callback calls shutdown, which
 * unregisters these callbacks from the context and stops the monitor.
 */
package app.imaging

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.loader.ImageLoaderRef
import app.network.ConnectivityMonitor
import app.network.ConnectivityMonitorImpl
import app.observers.TargetingChecker
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listens for connectivity changes and trim-memory events on behalf of an
 * image loader, and shuts itself down once that loader is no longer reachable.
 */
internal class ConnectivityMemoryCallbacks(
    imageLoader: ImageLoaderRef,
    private val context: Context,
    connectivityEnabled: Boolean
) : ComponentCallbacks2, ConnectivityMonitor.Listener {

    /**
     * A weak reference, so these callbacks never keep the loader from being collected.
     */
    private val imageLoaderRef = WeakReference(imageLoader)
    /**
     * Uses TargetingChecker whenever real monitoring is unavailable: it is disabled, there is no
     * ConnectivityManager, ACCESS_NETWORK_STATE is not granted, or the monitor constructor throws.
     */
    private val connectivityMonitor: ConnectivityMonitor = if (connectivityEnabled) {
        val connectivityManager = ContextCompat.getSystemService(
            context,
            ConnectivityManager::class.java
        )
        if (connectivityManager != null &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                ConnectivityMonitorImpl(connectivityManager, this)
            } catch (e: Exception) {
                TargetingChecker()
            }
        } else {
            TargetingChecker()
        }
    } else {
        TargetingChecker()
    }

    /**
     * Volatile because onConnectivityChanged may write it on a different thread from the readers.
     */
    @Volatile
    private var isConnected = connectivityMonitor.isConnected()
    private val isShutdown = AtomicBoolean(false)

    override fun onConnectivityChanged(isConnected: Boolean) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            this.isConnected = isConnected
        } else {
            shutdown()
        }
    }

    fun shutdown() {
        // getAndSet makes shutdown idempotent, so a second call from any callback returns here.
        if (isShutdown.getAndSet(true)) {
            return
        }
        context.unregisterComponentCallbacks(this)
        connectivityMonitor.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoaderRef.get() == null) {
            shutdown()
        }
    }

    @Suppress("DEPRECATION")
    override fun onLowMemory() {
        // Treats low memory as the strongest trim level, TRIM_MEMORY_COMPLETE.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            // Skipped when the loader has no memory cache.
            imageLoader.memoryCache?.value?.trimMemory(level)
        } else {
            shutdown()
        }
    }
}
