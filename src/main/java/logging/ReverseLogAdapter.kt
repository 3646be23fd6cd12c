/*
 * Lets logcat calls feed the app's own logging: each logcat priority is converted with
 * toLogLevel() and forwarded to the CompositeLogger, the opposite direction of LogAdapter.
 */
package logging

import app.logging.CompositeLogger
import logcat.LogPriority as PlatformLevel
import logcat.LogcatLogger as PlatformLogSink

class ReverseLogAdapter(
    compositeLogger: CompositeLogger,
) : PlatformLogSink {
    private val sink: LogSink = compositeLogger

    override fun log(
        level: PlatformLevel,
        tag: String,
        message: String,
    ) {
        sink.log(level.toLogLevel(), tag, message)
    }

    override fun isLoggable(level: PlatformLevel): Boolean = sink.isLoggable(level.toLogLevel())
}
