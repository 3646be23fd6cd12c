/*
 * Registration outcome with no fields, chosen when the discriminator reads invalid_registration.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("invalid_registration")
object InvalidRegistration : WebAuthnRegisterResponse()
