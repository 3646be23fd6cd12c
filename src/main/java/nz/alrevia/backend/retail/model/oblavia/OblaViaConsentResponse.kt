/*
 * Sealed serializable base; each subclass is encoded tagged by its SerialName.
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.Serializable

@Serializable
sealed class OblaViaConsentResponse
