package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property actingAsId
 * User id
 * @property planId
 * Desired retail plan ID
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.SubscriptionRequest")
public data class SubscriptionRequest(
    @SerialName("acting_as_id")
    public val actingAsId: String,
    @SerialName("target_plan")
    public val planId: String? = null,
    @SerialName("existing_plan")
    public val currentPlanId: String? = null
)
