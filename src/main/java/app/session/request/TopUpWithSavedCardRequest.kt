/*
 * Serializable request body for topping up a balance from a saved card, sent under its own
 * polymorphic type name with snake_case keys for most fields.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency as BillingCycle

/**
 * Both amounts travel as strings rather than numbers, and paymentIntentId may be left out when
 * building the request, in which case it is null.
 */
@Serializable
@SerialName("nz.alrevia.core.session.request.TopUpWithSavedCardRequest")
data class TopUpWithSavedCardRequest(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("charge_amount") val chargeAmount: String,
    @SerialName("top_up_amount") val topUpAmount: String,
    val currency: BillingCycle,
    @SerialName("confirmed_card_top_up") val confirm: Boolean,
    @SerialName("payment_intent_id") val paymentIntentId: String? = null,
)
