/*
 * Reports the push permission answer under a fixed key, with the answer as a lowercase "state"
 * property.
 */
package app.events

import app.analytics.AnalyticsEvent

/**
 * Analytics event for the user's answer to the push notification permission prompt.
 */
class ConsentEvent(val state: State) : AnalyticsEvent {
    override val key: String
        get() = "push_notification_consent"

    override val properties: Map<String, Any>
        get() = mapOf("state" to state.value)

    /**
     * Each value is the exact string sent as the state property.
     */
    enum class State(val value: String) {
        Accepted("accepted"),
        Declined("declined"),
    }
}
