package logcat

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Stands in for the logcat functions of Square's logcat library (com.squareup.logcat), which no
 * served artifact holds. The message is built only when the installed logger takes [priority]; with
 * no tag given, the caller's outer class name is the tag.
 */
inline fun Any.logcat(
    priority: LogPriority = LogPriority.DEBUG,
    tag: String? = null,
    message: () -> String,
) {
    LogcatLogger.logger.let { logger ->
        if (logger.isLoggable(priority)) {
            val tagOrCaller = tag ?: outerClassSimpleName()
            logger.log(priority, tagOrCaller, message())
        }
    }
}

/**
 * Logs under a fixed [tag], for callers outside a class.
 */
inline fun logcat(
    tag: String,
    priority: LogPriority = LogPriority.DEBUG,
    message: () -> String,
) {
    LogcatLogger.logger.let { logger ->
        if (logger.isLoggable(priority)) {
            logger.log(priority, tag, message())
        }
    }
}

/**
 * The throwable's stack trace as text, for a log message.
 */
fun Throwable.asLog(): String {
    val stringWriter = StringWriter(256)
    val printWriter = PrintWriter(stringWriter, false)
    printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}

/**
 * The simple name of the receiver's outermost class, with anonymous and lambda suffixes cut off.
 */
@PublishedApi
internal fun Any.outerClassSimpleName(): String {
    val javaClass = this::class.java
    val fullClassName = javaClass.name
    val outerClassName = fullClassName.substringBefore('$')
    val simplerOuterClassName = outerClassName.substringAfterLast('.')
    return if (simplerOuterClassName.isEmpty()) {
        fullClassName
    } else {
        simplerOuterClassName.removeSuffix("Kt")
    }
}
