/*
 * Consent response tagged "consent_url", carrying a required URL serialized under the key
 * "consent_url".
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("consent_url")
data class OblaViaConsentUrl(
    @SerialName("consent_url")
    val url: String,
) : OblaViaConsentResponse()
