/*
 * Error variant of IdentityResponse, carrying a code and message, selected by the "error"
 * discriminator.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
internal data class Error(
    val code: String,
    val message: String,
) : IdentityResponse()
