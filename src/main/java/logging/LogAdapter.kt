package logging

import logcat.AndroidLogcatLogger as PlatformLogger

/**
 * Bridges LogSink calls onto PlatformLogger, converting each LogLevel to its logcat priority before
 * delegating.
 */
class LogAdapter : LogSink {
    private val logger = PlatformLogger()

    override fun isLoggable(level: LogLevel): Boolean = logger.isLoggable(level.toLogPriority())

    /**
     * Throwables are dropped here; only string messages reach the platform logger.
     */
    override fun logThrowable(throwable: Throwable) = Unit

    override fun log(
        level: LogLevel,
        tag: String?,
        message: String,
    ) = logger.log(level.toLogPriority(), tag.orEmpty(), message)
}
