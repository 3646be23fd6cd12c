/*
 * Serializable request re-checking the password for the actingAsId account, whose key is
 * acting_as_id.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.request.IdentityReauthenticate")
data class IdentityReauthenticate(
    @SerialName("acting_as_id") val actingAsId: String,
    val password: String,
)
