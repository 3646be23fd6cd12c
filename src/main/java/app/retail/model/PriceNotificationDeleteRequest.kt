/*
 * Serializable payload naming an acting-as id and a fund id, written under the acting_as_id and
 * fund_id JSON keys.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.PriceNotificationDeleteRequest")
data class PriceNotificationDeleteRequest(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("fund_id") val fundId: String
)
