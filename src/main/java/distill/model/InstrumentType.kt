/*
 * Serializable instrument type holding an id and a name under a fixed serial name.
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.distill.model.InstrumentType")
data class InstrumentType(
    val id: String,
    val name: String,
)
