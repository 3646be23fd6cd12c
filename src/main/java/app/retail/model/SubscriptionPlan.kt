/*
 * Models a serializable subscription plan whose amounts arrive as strings; its body derives dollar
 * display strings and defaults promotion flags to false.
 */
package app.retail.model

import formatting.formatDouble
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency as BillingCycle

/**
 * None of the nine constructor properties has a default, so all must be in the payload; currency
 * is network.model.Currency under the BillingCycle alias.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.SubscriptionPlan")
data class SubscriptionPlan(
    @SerialName("id") val id: String,
    @SerialName("monthly_price") val monthlyPrice: String,
    @SerialName("free_trade_amount") val freeBuyAndSellAmount: String,
    @SerialName("free_autoinvest_amount") val freeAutoInvestAmount: String,
    @SerialName("has_market_depth") val hasMarketDepth: Boolean,
    @SerialName("includes_free_zalvenix") val includesFreeZalvenix: Boolean,
    @SerialName("includes_recurring_payments") val includesRecurringPayments: Boolean,
    @SerialName("name") val name: String,
    @SerialName("currency") val currency: BillingCycle,
) {
    // Display strings are optional in the payload and excluded from equals/hashCode/toString
    @SerialName("freeBuyAndSellAmountDisplay") val freeBuyAndSellAmountDisplay: String = "$" + freeBuyAndSellAmount.toDouble().formatDouble(decimals = 0, grouping = true)
    @SerialName("freeAutoInvestAmountDisplay") val freeAutoInvestAmountDisplay: String = "$" + freeAutoInvestAmount.toDouble().formatDouble(decimals = 0, grouping = true)
    /**
     * Promotion flags of the plan; a plan sent without them is not promoted.
     */
    @SerialName("is_promotional") val isPromotional: Boolean = false
    /**
     * Body flags stay out of equals, so plans differing only here compare equal.
     */
    @SerialName("is_discounted") val isDiscounted: Boolean = false
    @SerialName("is_introductory") val isIntroductory: Boolean = false
}
