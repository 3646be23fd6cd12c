/*
 * Sealed root for responses that describe the current subscription; each subtype is chosen by its
 * serial name.
 */
package retail.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.response.SubscriptionCurrentResponse")
sealed class SubscriptionResponse
