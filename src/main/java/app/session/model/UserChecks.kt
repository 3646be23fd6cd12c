/*
 * Carries a user's deposit flag and identity-verification result; a payload missing either
 * snake_case key fails decoding.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.model.UserChecks")
data class UserChecks(
    @SerialName("made_deposit") val hasMadeDeposit: Boolean,
    @SerialName("identity_verification") val identityVerification: VerificationCheck
)
