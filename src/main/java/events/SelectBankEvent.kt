/*
 * Analytics event identified only by its fixed key, with an empty property map.
 */
package events

import app.analytics.AnalyticsEvent

/**
 * Sent when the user opens the bank selection of a direct account transfer top-up.
 */
class SelectBankEvent : AnalyticsEvent {
    override val key: String
        get() = "select_bank"

    override val properties: Map<String, Any>
        get() = emptyMap()
}
