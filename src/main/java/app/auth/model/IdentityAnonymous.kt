/*
 * Anonymous IdentityResponse variant; decoding requires the authenticated field to be present,
 * even though it defaults to false.
 */
package app.auth.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("identity_anonymous")
internal data class IdentityAnonymous(
    @Required
    val authenticated: Boolean = false,
) : IdentityResponse()
