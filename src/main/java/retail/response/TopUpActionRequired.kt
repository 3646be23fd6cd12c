/*
 * Top-up result telling the client that more action is needed on a payment intent.
 */
package retail.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged card_topup_action_required; both values are sent under the snake-case keys client_secret
 * and payment_intent_id.
 */
@Serializable
@SerialName("card_topup_action_required")
data class TopUpActionRequired(
    @SerialName("client_secret") val clientSecret: String,
    @SerialName("payment_intent_id") val paymentIntentId: String,
): CardTopUpResponse()
