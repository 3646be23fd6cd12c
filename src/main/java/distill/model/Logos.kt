/*
 * Serializable set of three logo strings, wide, thumb and micro, each of which may be null.
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.distill.model.Logos")
data class Logos(
    val wide: String?,
    val thumb: String?,
    val micro: String?,
)
