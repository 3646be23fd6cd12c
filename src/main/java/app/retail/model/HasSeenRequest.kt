/*
 * Serializable payload pairing an acting-as id with a flag string, both written under snake_case
 * JSON keys.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.HasSeenRequest")
data class HasSeenRequest(
    @SerialName("acting_as_id") val actingAsId: String,
    @SerialName("flag") val flag: String
)
