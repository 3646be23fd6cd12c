package nz.alrevia.backend.retail.model.oblavia

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bank-linking status: the link's state and consent expiry, the accounts it monitors, and the
 * round-ups ("zalvenix") account with its tally. Tagged "bank_linking_status" as an
 * OblaViaResponse.
 */
@Serializable
@SerialName("bank_linking_status")
data class OblaViaStatus(
    val state: OblaViaState,
    @Contextual val expiry: Date?,
    @SerialName("monitoring_accounts") val monitoringAccounts: List<OblaViaAccount>,
    @SerialName("zalvenix_account") val zalvenixAccount: OblaViaAccount?,
    @SerialName("zalvenix_accumulated_dollars") val zalvenixAccumulatedDollars: String,
    @SerialName("zalvenix_deposit_target") val zalvenixDepositTarget: String,
    @SerialName("zalvenix_payment_in_progress") val zalvenixPaymentInProgress: PaymentRequest?,
) : OblaViaResponse() {

    /** A link has been made; it may since have been rejected, which the round-ups banner reports. */
    val isLinked: Boolean
        get() = state != OblaViaState.NotLinked

    /** Round-ups have an account to collect into. */
    val zalvenixEnabled: Boolean
        get() = zalvenixAccount != null

    /** A round-ups transfer under way; amount is a decimal string. */
    @Serializable
    data class PaymentRequest(val amount: String)
}
