/*
 * Sends failed Remote Config fetches to logcat under the RemoteConfigInitializer tag, so they
 * appear with the initializer's logs.
 */
package nz.alrevia.core.config.firebase

import com.google.android.gms.tasks.OnFailureListener
import logcat.asLog
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

/**
 * Logs a failed Remote Config fetch as a warning, with its stack trace; nothing is rethrown.
 */
class RemoteConfigFetchFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The message, stack trace included, is built only when logcat takes the warning.
        logcat("RemoteConfigInitializer", LogLevel.WARN.toLogPriority()) { "Remote Config fetch failed:\n" + e.asLog() }
    }
}
