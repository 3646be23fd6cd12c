/*
 * Log sink that forwards every throwable and message to each sink in its set, and reports every
 * level as loggable without asking those sinks.
 */
package app.logging

import logging.LogLevel
import logging.LogSink

class CompositeLogger(private val loggers: Set<LogSink>): LogSink {
    override fun isLoggable(level: LogLevel) = true

    override fun logThrowable(throwable: Throwable) {
        loggers.forEach {
            it.logThrowable(throwable)
        }
    }

    override fun log(level: LogLevel, tag: String?, message: String) {
        loggers.forEach {
            it.log(level, tag, message)
        }
    }
}
