package loggers

import logging.LogSink

/**
 * Every log sink the app writes to; LoggingInitializer fans log output out to all of them.
 */
typealias LoggerSet = Set<@JvmSuppressWildcards LogSink>
