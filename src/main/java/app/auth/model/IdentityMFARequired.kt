/*
 * The identity response variant, tagged identity_mfa_required, which records whether the MFA token
 * sent was marked invalid.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("identity_mfa_required")
data class IdentityMFARequired(@SerialName("invalid_mfa_token") val invalidMfaToken: Boolean) :
        IdentityResponse()
