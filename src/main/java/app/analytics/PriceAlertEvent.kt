/*
 * An analytics event whose properties carry the fund id and the action's wire string; for example,
 * editing an existing alert sends action = edit.
 */
package app.analytics

/**
 * Sent when the price alert sheet opens for [fundId]; [action] tells whether it edits the fund's
 * existing alert or sets a new one.
 */
class PriceAlertEvent(
    val fundId: String,
    val action: PriceAlertAction,
) : AnalyticsEvent {
    override val key: String
        get() = "price_alert_opened"

    override val properties: Map<String, Any>
        get() = mapOf(
            "fund_id" to fundId,
            "action" to action.value,
        )

    enum class PriceAlertAction(val value: String) {
        Set("set"),
        Edit("edit"),
    }
}
