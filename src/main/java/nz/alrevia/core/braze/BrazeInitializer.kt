/*
 * Configures the Braze SDK at app startup through AndroidX Startup. Because Startup creates the
 * initializer rather than Hilt, create fetches singletons through a Hilt entry point. It then
 * works inside the injected scope: it reads the environment, sets log verbosity, builds the config
 * from the environment's app id, host and sender id, configures Braze and registers in-app message
 * handling.
 */
package nz.alrevia.core.braze

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.startup.Initializer
import braze.BrazeEnvironment
import braze.BrazeRepository
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

@Keep
class BrazeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context, EntryPoint::class.java)
        // The work is launched rather than awaited, so create returns before Braze is configured.
        entryPoint.scope.launch {
            // first suspends until the repository emits once and then stops collecting, so later
            // environment changes do not reconfigure Braze.
            val brazeEnvironment = entryPoint.settings.observeEnvironment().first()
            // Verbose SDK logging is turned on only for the Test environment.
            if (brazeEnvironment == BrazeEnvironment.Test) {
                BrazeLogger.logLevel = Log.VERBOSE
            }

            logcat("BrazeInitializer", LogLevel.DEBUG.toLogPriority()) { "Initialising with \"${brazeEnvironment.label}\" app configuration" }
            val config =
                BrazeConfig.Builder()
                    .setApiKey(brazeEnvironment.appId)
                    .setCustomEndpoint(brazeEnvironment.host)
                    .setFirebaseCloudMessagingSenderIdKey(brazeEnvironment.senderId)
                    .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                    .setHandlePushDeepLinksAutomatically(true)
                    .build()

            // Configuration comes before the lifecycle listener is registered, so the in-app
            // message manager starts with a configured SDK.
            Braze.configure(context, config)

            // Register for automatic in-app messaging display
            val listener =
                BrazeActivityLifecycleCallbackListener(
                    registerInAppMessageManager = true,
                )
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                listener,
            )
        }
    }

    /**
     * No other initializers are declared, so Startup places no ordering on this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        val scope: CoroutineScope

        val settings: BrazeRepository
    }
}
