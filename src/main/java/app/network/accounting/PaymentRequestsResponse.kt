/*
 * kotlinx.serialization models of the payment requests response, with fixed serial names on the
 * classes and the snake_case payment_requests key for the list.
 */
package app.network.accounting

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency
import java.util.Date

/**
 * Money the user asked to pay in (a bank payment, for example) that the ledger may not show yet.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.accounting.PaymentRequestsResponse")
data class PaymentRequestsResponse(
    @SerialName("payment_requests") val paymentRequests: List<PaymentRequest>,
)

@Serializable
@SerialName("nz.alrevia.backend.retail.model.accounting.PaymentRequest")
data class PaymentRequest(
    val id: String,
    val title: String,
    val status: PaymentRequestStatus,
    @Contextual val timestamp: Date,
    val amount: String,
    val currency: Currency,
)

/**
 * Any status string other than these three names fails decoding.
 */
@Serializable
enum class PaymentRequestStatus {
    PROCESSING,
    COMPLETE,
    FAILED,
}
