/*
 * Error subtype of the consent response, chosen during polymorphic decoding when the class
 * discriminator reads "error".
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
data class OblaViaConsentError(
    val code: String,
    val message: String
) : OblaViaConsentResponse()
