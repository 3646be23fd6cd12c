/*
 * A suspending sink that receives analytics events to record them.
 */
package app.analytics.logger

import app.analytics.AnalyticsEvent

interface Middleware {
    suspend fun log(event: AnalyticsEvent)
}
