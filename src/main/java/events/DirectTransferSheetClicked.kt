/*
 * Builds a fresh properties map on every read; the amount stays a Double, so a top-up of 50 goes
 * into the map as 50.0.
 */
package events

import app.analytics.AnalyticsEvent

/**
 * Sent when the user asks to pay a top-up of [amount] from the bank [bankId] by direct account
 * transfer.
 */
class DirectTransferSheetClicked(
    val bankId: String,
    val amount: Double,
) : AnalyticsEvent {
    override val key: String
        get() = "direct_transfer_sheet_clicked"

    override val properties: Map<String, Any>
        get() = mapOf(
            "bank_id" to bankId,
            "amount" to amount,
        )
}
