/*
 * Holds one nullable, mutable log sink as a process-wide value; @JvmStatic gives Java callers a
 * static getter and setter.
 */
package addresselement

import logging.LogSink

/**
 * The app-wide log sink: LoggingInitializer sets it at startup to the composite of all the app's
 * loggers, so code that logs outside logcat reaches the same loggers. Null until then.
 */
object LogCallback {
    @JvmStatic
    var callback: LogSink? = null
}
