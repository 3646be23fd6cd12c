/*
 * Sends each analytics event to every wrapped middleware in turn, in the order they were added.
 */
package app.analytics.logger

import app.analytics.AnalyticsEvent

class CompositeLogger(loggers: LinkedHashSet<Middleware>) : Middleware {
    val loggers: Set<Middleware> = loggers

    override suspend fun log(event: AnalyticsEvent) {
        loggers.forEach { it.log(event) }
    }
}
