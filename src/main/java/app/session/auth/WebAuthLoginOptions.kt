/*
 * Holds the options for a WebAuthn login assertion. SerialName maps the snake_case JSON keys onto
 * camelCase Kotlin properties for kotlinx.serialization.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebAuthLoginOptions (
    @SerialName("allow_credentials")
    val allowCredentials: List<AllowedCredentials>,
    val challenge     : String,
    @SerialName("rp_id")
    val rpId          : String,
    val timeout       : Long,
    @SerialName("user_verification")
    val userVerification : String,
)
