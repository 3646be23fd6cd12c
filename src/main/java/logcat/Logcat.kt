package logcat

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Android log priorities; priorityInt is the value android.util.Log takes.
 */
enum class LogPriority(val priorityInt: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
}

/**
 * Writes the message to the Android log under tag at the given priority.
 */
inline fun logcat(
    tag: String,
    priority: LogPriority = LogPriority.DEBUG,
    message: () -> String,
) {
    Log.println(priority.priorityInt, tag, message())
}

/**
 * Logs under the simple name of the receiver's class, or under tag when one is given.
 */
inline fun Any.logcat(
    priority: LogPriority = LogPriority.DEBUG,
    tag: String? = null,
    message: () -> String,
) {
    logcat(tag ?: outerClassSimpleName(), priority, message)
}

@PublishedApi
internal fun Any.outerClassSimpleName(): String {
    val name = javaClass.name
    // Lambdas and anonymous classes log under the class that declares them.
    return name.substringAfterLast('.').substringBefore('$')
}

/**
 * The throwable's full stack trace, causes included, as log text.
 */
fun Throwable.asLog(): String {
    val writer = StringWriter(256)
    PrintWriter(writer, false).use { printStackTrace(it) }
    return writer.toString()
}
