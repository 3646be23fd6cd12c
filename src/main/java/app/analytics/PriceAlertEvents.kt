/*
 * Two analytics events for a price alert, sent when it is created and when it is deleted, each
 * keyed by fund id. The created event also sends the threshold and the current price as raw Double
 * values without rounding, and the direction as its wire string.
 */
package app.analytics

/**
 * Sent once a price alert has been created for [fundId], with the threshold set, the price when it
 * was set and whether the threshold lies above or below that price.
 */
class PriceAlertCreatedEvent(
    val fundId: String,
    val thresholdCents: Double,
    val direction: Direction,
    val currentPriceCents: Double,
) : AnalyticsEvent {
    override val key: String
        get() = "price_alert_created"

    override val properties: Map<String, Any>
        get() = mapOf(
            "fund_id" to fundId,
            "threshold" to thresholdCents,
            "direction" to direction.value,
            "current_price" to currentPriceCents,
        )

    /**
     * The caller supplies the direction; nothing here compares it with the threshold and the
     * price.
     */
    enum class Direction(val value: String) {
        Above("above"),
        Below("below"),
    }
}

/**
 * Sent once the price alert for [fundId] has been deleted.
 */
class PriceAlertDeletedEvent(val fundId: String) : AnalyticsEvent {
    override val key: String
        get() = "price_alert_deleted"

    override val properties: Map<String, Any>
        get() = mapOf("fund_id" to fundId)
}
