package logtools

import logcat.LogPriority
import logcat.asLog
import logging.LogLevel

/**
 * The Android log priority that matches this level.
 */
fun LogLevel.toLogPriority(): LogPriority = when (this) {
    LogLevel.VERBOSE -> LogPriority.VERBOSE
    LogLevel.DEBUG -> LogPriority.DEBUG
    LogLevel.INFO -> LogPriority.INFO
    LogLevel.WARN -> LogPriority.WARN
    LogLevel.ERROR -> LogPriority.ERROR
    LogLevel.ASSERT -> LogPriority.ASSERT
}

/**
 * The throwable with its stack trace, as log text.
 */
fun Throwable.asLogString(): String = asLog()
