/*
 * Holds a Stripe payment source decoded from JSON, with brand mapped to CardBrand and the expiry
 * month and year as integers.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * last4 stays a String, so leading zeros such as 0042 survive.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.StripeSource")
internal data class StripeSource(
    @SerialName("id") val id: String,
    @SerialName("brand") val brand: CardBrand,
    @SerialName("last4") val last4: String,
    @SerialName("exp_month") val expiryMonth: Int,
    @SerialName("exp_year") val expiryYear: Int,
    @SerialName("type") val type: String
)
