/*
 * Serializable sign-in request whose mfa token is optional and defaults to null.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the name kotlinx.serialization uses for this type.
 */
@Serializable
@SerialName("nz.alrevia.core.session.request.IdentityLogin")
data class IdentityLogin(
    val email: String,
    val password: String,
    val remember: Boolean,
    @SerialName("mfa_token") val mfaToken: String? = null,
) {
    // Logins always ask to be remembered.
    constructor(email: String, password: String, mfaToken: String?) : this(email, password, true, mfaToken)
}
