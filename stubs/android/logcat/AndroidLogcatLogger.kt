package logcat

import android.util.Log
import kotlin.math.min

/**
 * Stands in for logcat.AndroidLogcatLogger of Square's logcat library (com.squareup.logcat), which
 * no served artifact holds: prints to android.util.Log every message at [minPriority] or above,
 * split at line breaks into pieces that fit a logcat entry.
 */
class AndroidLogcatLogger(
    private val minPriority: LogPriority = LogPriority.DEBUG,
) : LogcatLogger {
    override fun isLoggable(priority: LogPriority): Boolean = priority.priorityInt >= minPriority.priorityInt

    override fun log(
        priority: LogPriority,
        tag: String?,
        message: String,
    ) {
        if (message.length < MAX_LOG_LENGTH) {
            logToLogcat(priority.priorityInt, tag, message)
            return
        }
        var i = 0
        val length = message.length
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = min(newline, i + MAX_LOG_LENGTH)
                logToLogcat(priority.priorityInt, tag, message.substring(i, end))
                i = end
            } while (i < newline)
            i++
        }
    }

    private fun logToLogcat(
        priority: Int,
        tag: String?,
        part: String,
    ) {
        if (priority == Log.ASSERT) {
            Log.wtf(tag, part)
        } else {
            Log.println(priority, tag, part)
        }
    }

    private companion object {
        const val MAX_LOG_LENGTH = 4000
    }
}
