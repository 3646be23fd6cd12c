package nz.alrevia.backend.retail.model.oblavia

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A set-up recurring top-up: the amount (a decimal string) debited from the linked account at
 * each occurrence of the frequency, next on nextPaymentDate.
 */
@Serializable
@SerialName("recurring_payment")
data class RecurringPaymentSetting(
    val amount: String,
    val frequency: PaymentFrequency,
    @Contextual @SerialName("next_payment_date") val nextPaymentDate: Date,
    @Contextual @SerialName("last_payment_date") val lastPaymentDate: Date?,
    @SerialName("debit_account") val debitAccount: OblaViaAccount,
) : RecurringPaymentResponse()
