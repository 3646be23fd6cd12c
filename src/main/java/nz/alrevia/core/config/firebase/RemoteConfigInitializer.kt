package nz.alrevia.core.config.firebase

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import nz.alrevia.core.config.firebase.RemoteConfigFetchFailureListener as RemoteConfigCallback
import app.config2.FreshnessRepository
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority
import nz.alrevia.core.tracking.logcat.LoggingInitializer

@Keep
class RemoteConfigInitializer : Initializer<Unit> {

    override fun create(context: Context) {

        // initializeApp returns null when no Firebase options are found; without an app, fetching
        // the remote config component would fail.
        if (FirebaseApp.initializeApp(context) == null) {
            // Firebase initialization failed.
            return
        }
        val config = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java)["firebase"]
        val entryPoint = EntryPointAccessors.fromApplication(context, EntryPoint::class.java)

        val isDebug = context.packageName.contains("debug")
        config.setConfigSettingsAsync(
            remoteConfigSettings {
                // Debug builds, detected by package name, may refetch every minute; other builds
                // at most hourly.
                setMinimumFetchIntervalInSeconds(if (isDebug) 60L else 3600L)
            },
        )

        // Activates values fetched on an earlier run, so this launch uses the last fetched config.
        config.activate().addOnCompleteListener { result ->
            if (result.isSuccessful && result.result) {
                logcat("RemoteConfigInitializer", LogLevel.INFO.toLogPriority()) { "New Remote Config values activated" }
            }
        }

        // The stale check is asynchronous, so the fetch runs in the app scope instead of blocking
        // startup.
        entryPoint.scope.launch {
            // Despite its name, true here means the config is stale.
            val freshness = entryPoint.fetcher.staleFlow().await()

            // If we've got fresh config we'll do a normal fetch but if it's stale we'll
            // do a forced fetch time-of-load, but note that it doesn't do any good to await
            // the result here so we just fire and forget and if the value comes later we'll
            // find out about it.
            val cacheDuration: Long =
                if (freshness == true) {
                    logcat("RemoteConfigInitializer", LogLevel.DEBUG.toLogPriority()) { "Remote config stale; fetching new values." }
                    0L
                } else {
                    // A zero interval forces a fetch; otherwise the library's default minimum
                    // interval applies.
                    ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
                }
            config.fetch(cacheDuration)
                .addOnFailureListener(RemoteConfigCallback())
            // So long as we've requested the fetch the next time we start we'll consider
            // it non-stale.
            entryPoint.fetcher.updateStaleState(false)
        }
    }

    /**
     * Logging starts first so the logcat calls here are recorded.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        LoggingInitializer::class.java,
    )

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        val fetcher: FreshnessRepository
        val scope: CoroutineScope
    }
}
