package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding takes type from the payload as given; only the secondary constructor fixes it.
 */
@Serializable
data class WebAuthNLoginResponse (
    val id        : String,
    @SerialName("raw_id")
    val rawId     : String,
    val type      : String,
    val response  : LoginAssertion,
) {
    // Credentials built by the app are always of the public key type
    constructor(id: String, rawId: String, response: LoginAssertion) : this(id, rawId, "public-key", response)
}
