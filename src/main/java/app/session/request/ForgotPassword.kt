/*
 * Serializable request carrying only the email address for a password reset.
 */
package app.session.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.request.ForgotPassword")
data class ForgotPassword(
    val email: String,
)
