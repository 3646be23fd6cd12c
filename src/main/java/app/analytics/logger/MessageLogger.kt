/*
 * Writes each event's name to logcat as a one-line message.
 */
package app.analytics.logger

import app.analytics.AnalyticsEvent
import logcat.logcat

class MessageLogger : Middleware {
    override suspend fun log(event: AnalyticsEvent) {
        val message = "Event: ${event.name}"
        logcat { message }
    }
}
