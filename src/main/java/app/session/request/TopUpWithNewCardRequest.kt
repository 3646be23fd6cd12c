/*
 * Serializable request to charge a new card for a top-up, with both amounts held as strings.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency as BillingCycle

/**
 * BillingCycle here is an import alias of network.model.Currency; confirm is written under the key
 * confirmed_card_top_up.
 */
@Serializable
@SerialName("nz.alrevia.core.session.request.TopUpWithNewCardRequest")
data class TopUpWithNewCardRequest(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("charge_amount") val chargeAmount: String,
    @SerialName("top_up_amount") val topUpAmount: String,
    val currency: BillingCycle,
    @SerialName("payment_method_id") val paymentMethodId: String,
    @SerialName("save_card") val saveCard: Boolean,
    @SerialName("confirmed_card_top_up") val confirm: Boolean,
    @SerialName("payment_intent_id") val paymentIntentId: String? = null,
)
