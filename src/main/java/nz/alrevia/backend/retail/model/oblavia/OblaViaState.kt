/*
 * Three linking states, read and written as upper-case strings rather than the Kotlin constant
 * names.
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OblaViaState {
    @SerialName("NOT_LINKED")
    NotLinked,
    @SerialName("LINKED")
    Linked,
    @SerialName("REJECTED")
    Rejected
}
