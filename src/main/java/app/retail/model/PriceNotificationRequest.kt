/*
 * Carries a price-notification request as four strings under snake_case JSON keys, so the
 * threshold and current price are never parsed as numbers here.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.PriceNotificationRequest")
internal data class PriceNotificationRequest(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("fund_id") val fundId: String,
    @SerialName("price_threshold") val priceThreshold: String,
    @SerialName("current_price") val currentPrice: String,
)
