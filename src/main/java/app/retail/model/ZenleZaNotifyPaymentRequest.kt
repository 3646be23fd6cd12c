package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param actingAsId
 * User id
 * @param quickPaymentId
 * ZenleZa payment ID
 * @param requestState
 * Payment result
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.ZenleZaNotifyPaymentRequest")
public data class ZenleZaNotifyPaymentRequest(
    @SerialName("acting_as_id")
    public val actingAsId: String,
    @SerialName("quick_payment_id")
    public val quickPaymentId: String,
    @SerialName("request_state")
    public val requestState: RequestState,
)
