/*
 * Severity levels passed to LogSink; LogAdapter converts them to logcat priorities.
 */
package logging

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
}
