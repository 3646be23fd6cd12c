/*
 * Serializable record that pairs a type string with its WebAuthOptions.
 */
package app.session.auth

import kotlinx.serialization.Serializable

@Serializable
data class WebAuthnRegister(
    val type: String,
    val options: WebAuthOptions
)
