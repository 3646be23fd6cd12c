/*
 * Sealed root for registration outcomes, decoded polymorphically by each subclass's serial name.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("example.core.session.response.WebAuthnRegisterResponse")
sealed class WebAuthnRegisterResponse
