/*
 * Wraps a verification status as a raw, unvalidated string.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.model.VerificationCheck")
data class VerificationCheck(
    val state: String
)
