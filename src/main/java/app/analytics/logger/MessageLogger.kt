package app.analytics.logger

import app.analytics.AnalyticsEvent

class MessageLogger : Middleware {
    init {
        val logTree = f00.b_2()
        f00.c_2.a.m(1, g00.a_2(f00.c_2.a.k(), logTree))
    }
    override suspend fun log(event: AnalyticsEvent) {
        // Only the event name goes into the message, not its properties.
        val message = "Event: ${event.name()}"
        f00.c_2.a.forEach { logTree -> logTree.a(null, null, message) }
    }
}
