/*
 * Logs throwables through logcat; logError is the error-level shortcut that passes its receiver as
 * the owner.
 */
package logging

import logcat.asLog
import logcat.logcat

/**
 * Logs a caught throwable on behalf of its owner.
 */
object OwnerLogger {
    /**
     * Logs [throwable] with its stack trace at [logLevel], tagged with [message] when given and
     * otherwise with the owner's class name.
     */
    fun log(
        owner: Any,
        logLevel: LogLevel,
        message: String? = null,
        throwable: Throwable,
    ) {
        // The message is not logged as text; the log body is only asLog's rendering of the
        // throwable.
        val tag = message ?: owner.javaClass.simpleName
        logcat(tag, logLevel.toLogPriority()) { throwable.asLog() }
    }
}

/**
 * Logs [throwable] with its stack trace as an error, tagged with the receiver's class name.
 */
fun Any.logError(throwable: Throwable) {
    OwnerLogger.log(this, LogLevel.ERROR, throwable = throwable)
}
