package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged "error" when encoded as OblaViaResponse; code and message are both required.
 */
@Serializable
@SerialName("error")
data class OblaViaError(val code: String, val message: String) : OblaViaResponse()
