/*
 * Serializable pairing of a login type string with its WebAuthLoginOptions.
 */
package app.session.auth

import kotlinx.serialization.Serializable

@Serializable
data class WebAuthnLogin(
    val type: String,
    val options: WebAuthLoginOptions
)
