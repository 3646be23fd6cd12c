package logging

import logcat.LogPriority
import logcat.logcat

/**
 * Logs [message] at warning level, tagged with the receiver's class name.
 */
inline fun Any.warn(message: () -> String) = logcat(LogPriority.WARN, message = message)
