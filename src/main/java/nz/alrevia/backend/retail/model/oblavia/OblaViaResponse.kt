/*
 * Sealed serializable base whose subclasses, such as OblaViaError, are distinguished by SerialName
 * tags.
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.Serializable

@Serializable
sealed class OblaViaResponse
