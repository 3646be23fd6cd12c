package logcat

/**
 * Stands in for logcat.LogPriority of Square's logcat library (com.squareup.logcat), which no served
 * artifact holds. Each priority carries the android.util.Log level it is printed at.
 */
enum class LogPriority(
    val priorityInt: Int,
) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    ASSERT(7),
}
