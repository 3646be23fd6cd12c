package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike WebAuthNLoginResponse, type comes last here, so positional calls must follow this order.
 */
@Serializable
data class WebAuthNRegistration(
    val id      : String,
    @SerialName("raw_id")
    val rawId   : String,
    val response: RegistrationAttestation,
    val type    : String,
) {
    // Credentials built by the app are always of the public key type
    constructor(id: String, rawId: String, response: RegistrationAttestation) : this(id, rawId, response, "public-key")
}
