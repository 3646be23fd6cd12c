/*
 * Thin wrappers that send logs to logcat and caught exceptions to Firebase Crashlytics.
 */
package app.perflog

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

/**
 * Logs the [message] under [tag] at [level]; the message is only built when that level is logged.
 */
inline fun log(level: LogLevel, tag: String, message: () -> String) {
    // LogLevel is mapped to logcat's priority. Inlining avoids allocating the message lambda on
    // each call.
    logcat(tag, level.toLogPriority(), message)
}

/**
 * Reports a caught [throwable] as a non-fatal crash, after logging it with its stack trace under
 * [tag].
 */
fun reportException(tag: String, throwable: Throwable) {
    // Logged before recording, so the stack trace reaches logcat before Crashlytics is called.
    logcat(tag, LogPriority.ERROR) { throwable.asLog() }
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
