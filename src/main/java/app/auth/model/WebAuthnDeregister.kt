/*
 * Deregistration outcome carrying a credential_id string, selected by the webauthn_deregistration
 * discriminator value.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("webauthn_deregistration")
data class WebAuthnDeregister(
    @SerialName("credential_id") val credentialId: String,
) : WebAuthnDeregisterResponse()
