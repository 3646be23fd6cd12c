/*
 * Two when expressions map one to one between the app's LogLevel and logcat's LogPriority, so
 * converting one way and back returns the original value. Each when is used as an expression, so a
 * new constant in either enum needs a matching branch here.
 */
package logging

import logcat.LogPriority

/**
 * The logcat priority that a LogLevel is logged at; the two enums list the same levels in the same
 * order.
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
 * The LogLevel of a logcat priority, the inverse of toLogPriority.
 */
fun LogPriority.toLogLevel(): LogLevel = when (this) {
    LogPriority.VERBOSE -> LogLevel.VERBOSE
    LogPriority.DEBUG -> LogLevel.DEBUG
    LogPriority.INFO -> LogLevel.INFO
    LogPriority.WARN -> LogLevel.WARN
    LogPriority.ERROR -> LogLevel.ERROR
    LogPriority.ASSERT -> LogLevel.ASSERT
}
