package logging

import perflog.FeatureHelper
import platformlog.PlatformLogger

/**
 * Bridges LogSink calls onto PlatformLogger, converting each LogLevel through FeatureHelper before
 * delegating.
 */
class LogAdapter : LogSink {
    private val logger = PlatformLogger()

    override fun isLoggable(level: LogLevel): Boolean = logger.isLoggable(FeatureHelper.toPlatformLevel(level))

    /**
     * Throwables are dropped here; only string messages reach the platform logger.
     */
    override fun logThrowable(throwable: Throwable) = Unit

    override fun log(
        level: LogLevel,
        tag: String?,
        message: String,
    ) = logger.log(FeatureHelper.toPlatformLevel(level), tag, message)
}
