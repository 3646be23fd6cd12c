/*
 * Supplies the set of log sinks, which holds a single LogAdapter.
 */
package tools

import logging.LogAdapter
import logging.LogSink

/** Where the app's log lines go: logcat. */
class ToolsModule {
    fun provideLoggers(): Set<LogSink> = setOf(LogAdapter())
}
