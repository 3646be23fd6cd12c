package logging

/**
 * Destination for log output; callers can check isLoggable before building a message to skip work
 * on filtered levels.
 */
interface LogSink {
    fun isLoggable(level: LogLevel): Boolean

    /**
     * Log the given Throwable on systems that can handle it
     *
     * @param throwable to log
     */
    fun logThrowable(throwable: Throwable)

    /**
     * Log the given string
     *
     * @param level of logging e.g. "DEBUG"
     * @param tag that labels the groups on systems that can handle it e.g. "OkDownloader.DownloadCall"
     * @param message e.g. "^ DOWNLOADED to https://superawesomedownloadurl.com"
     */
    fun log(
        level: LogLevel,
        tag: String?,
        message: String,
    )
}
