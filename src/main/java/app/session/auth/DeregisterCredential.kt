/*
 * Serializable request body naming the credential to deregister, sent as a single credential_id
 * field.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.auth.DeregisterCredential")
data class DeregisterCredential(
    @SerialName("credential_id")
    val credentialId: String
)
