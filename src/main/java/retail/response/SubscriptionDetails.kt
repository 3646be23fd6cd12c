/*
 * Describes the current subscription, with its renewal choice, validity dates and coverage, as a
 * SubscriptionResponse subtype.
 */
package retail.response

import app.retail.model.SubscriptionPlan as Plan
import app.retail.model.PlanCoverage
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@SerialName("subscription")
@Serializable
data class SubscriptionDetails(
    val plan: Plan,
    @SerialName("auto_renew") val autoRenew: Boolean,
    @SerialName("auto_renew_into_plan") val autoRenewInto: Plan?,
    @SerialName("created_at") @Contextual
    val createdAt: Date,
    @Contextual
    val expires: Date,
    val coverage: List<PlanCoverage>
) : SubscriptionResponse()
