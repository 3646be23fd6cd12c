package app.history.ui

import androidx.annotation.DrawableRes
import network.model.Currency as BillingCycle
import java.util.Date

/**
 * UI model representing a single transaction item in the history list.
 *
 * @param id Unique string ID for stable list rendering.
 * @param title Main label for the transaction.
 * @param description Optional subtitle or sub-label.
 * @param path Path of the transaction.
 * @param timestamp Date of the transaction.
 * @param dateDisplay Pre-formatted date string for display.
 * @param amount Pre-formatted financial amount with currency (e.g. "$10.00 NZD").
 * @param currency Currency of the amount.
 * @param transactionId Original transaction ID.
 * @param lineNumber Line number within the transaction.
 * @param iconRes [DrawableRes] icon resource ID.
 */
data class TransactionHistoryItem(
    val id: String,
    val title: String,
    val description: String?,
    val path: String,
    val timestamp: Date,
    val dateDisplay: String,
    val amount: String,
    val currency: BillingCycle,
    val transactionId: Int,
    val lineNumber: Int,
    @param:DrawableRes val iconRes: Int
) {
    /**
     * Additional props of a transaction item.
     * @param description The optional description
     * @param fundId The fund ID (null if not applicable)
     */
    data class Props(
        val description: String? = null,
        val fundId: String? = null
    )
}
