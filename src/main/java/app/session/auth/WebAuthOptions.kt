/*
 * Holds the options for creating a WebAuthn credential, serialized with kotlinx.serialization
 * using snake_case JSON keys.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * excludeCredentials is a list of plain strings, unlike the allowCredentials objects in the login
 * options.
 */
@Serializable
data class WebAuthOptions(
    val attestation     : String,
    val challenge       : String,
    @SerialName("exclude_credentials")
    val excludeCredentials: List<String>,
    @SerialName("pub_key_cred_params")
    val pubKeyCredParams: List<CredParams>,
    val rp              : Rp,
    val timeout         : Long,
    val user            : User,
)
