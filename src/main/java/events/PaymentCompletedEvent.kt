/*
 * Analytics event that carries only its fixed key, so receivers get the event name and an empty
 * property map.
 */
package events

import app.analytics.AnalyticsEvent

/**
 * Sent once the result of a bank payment (a ZenleZa top-up) has been recorded with the server.
 */
class PaymentCompletedEvent : AnalyticsEvent {
    override val key: String
        get() = "payment_completed"

    override val properties: Map<String, Any>
        get() = emptyMap()
}
