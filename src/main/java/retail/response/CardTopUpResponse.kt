/*
 * Sealed root for card top-up results; when encoded as this base type, each concrete subtype is
 * chosen by its discriminator.
 */
package retail.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.response.PaymentIntentTopUpResponse")
sealed class CardTopUpResponse
