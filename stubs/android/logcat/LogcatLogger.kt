package logcat

/**
 * Stands in for logcat.LogcatLogger of Square's logcat library (com.squareup.logcat), which no served
 * artifact holds: the logger that logcat calls reach once one is installed. As the tree calls it, a
 * tag may be null.
 */
interface LogcatLogger {
    /**
     * Whether a message at [priority] should be built and logged at all.
     */
    fun isLoggable(priority: LogPriority): Boolean = true

    fun log(
        priority: LogPriority,
        tag: String?,
        message: String,
    )

    companion object {
        /**
         * The installed logger; until [install] is called it logs nothing.
         */
        @Volatile
        var logger: LogcatLogger = NoLog
            private set

        val isInstalled: Boolean
            get() = logger !== NoLog

        /**
         * Makes [logger] the one that logcat calls reach, replacing any logger installed before.
         */
        fun install(logger: LogcatLogger) {
            synchronized(this) {
                Companion.logger = logger
            }
        }
    }

    private object NoLog : LogcatLogger {
        override fun isLoggable(priority: LogPriority) = false

        override fun log(
            priority: LogPriority,
            tag: String?,
            message: String,
        ) = error("Should never receive any log")
    }
}
