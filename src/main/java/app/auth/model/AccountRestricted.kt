package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is the discriminator value that selects this subtype when decoding
 * IdentityResponse.
 */
@Serializable
@SerialName("account_restricted")
data class AccountRestricted(val error: String) : IdentityResponse()
