/*
 * Registration outcome carrying a credential_id string, selected by the webauthn_registration
 * discriminator value.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("webauthn_registration")
data class WebAuthnRegistrationComplete(
    @SerialName("credential_id") val credentialId: String,
) : WebAuthnRegisterResponse()
