package retail.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a subscription call for a user who has no plan; it carries no data.
 */
@Serializable
@SerialName("no_subscription")
object NoSubscriptionResponse : SubscriptionResponse()
