/*
 * Fieldless singleton subtype of RecurringPaymentResponse, encoded with the tag "empty".
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("empty")
object OblaViaEmpty : RecurringPaymentResponse()
