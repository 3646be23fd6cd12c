/*
 * Builds one CompositeLogger at startup from the logger set in Hilt's singleton graph. It routes
 * logcat output into that composite through a ReverseLogAdapter and stores it as the Utils
 * callback, so both logging paths end in the same logger.
 */
package nz.alrevia.core.tracking.logcat

import addresselement.LogCallback as Utils
import android.content.Context
import androidx.startup.Initializer
import app.logging.CompositeLogger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import logcat.LogcatLogger
import loggers.LoggerSet
import logging.ReverseLogAdapter

class LoggingInitializer : Initializer<CompositeLogger> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoggersProvider {
        fun getLoggers(): LoggerSet
    }

    override fun create(context: Context): CompositeLogger {
        // The entry point is read from the application context, so the app's Hilt singleton
        // component must already exist.
        val entryPoint = EntryPointAccessors.fromApplication(context, LoggersProvider::class.java)
        val composite = CompositeLogger(entryPoint.getLoggers())
        LogcatLogger.install(ReverseLogAdapter(composite))
        Utils.callback = composite
        return composite
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
