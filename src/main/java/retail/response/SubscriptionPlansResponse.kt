/*
 * Wraps the list of available subscription plans.
 */
package retail.response

import app.retail.model.SubscriptionPlan as Plan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * It is not a subclass of either sealed response, so encoding it directly gives a plain object
 * with no type discriminator.
 */
@Serializable
@SerialName("subscription")
data class SubscriptionPlansResponse(
    val plans: List<Plan>
)
