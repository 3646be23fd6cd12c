/*
 * Maps the server's frequency value to an enum; "MONTHLY" is the only value it knows.
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How often a recurring payment is made; the constant name is shown in the top-up label.
 */
@Serializable
enum class PaymentFrequency {
    @SerialName("MONTHLY")
    Monthly
}
