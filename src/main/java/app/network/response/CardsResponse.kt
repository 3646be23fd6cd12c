/*
 * Serializable list of saved cards, each with a brand, the last four digits, an expiry and a raw
 * type string.
 */
package app.network.response

import app.retail.model.CardBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's saved cards; each item's type tells a payment method from other sources.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.CardsResponse")
data class CardsResponse(
    val items: List<SavedCard>,
)

/**
 * Expiry month and year come from exp_month and exp_year; type stays a plain String that callers
 * compare themselves.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.SavedCard")
data class SavedCard(
    val id: String,
    val brand: CardBrand,
    val last4: String,
    @SerialName("exp_month") val expiryMonth: Int,
    @SerialName("exp_year") val expiryYear: Int,
    val type: String,
)
