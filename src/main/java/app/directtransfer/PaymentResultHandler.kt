package app.directtransfer

import androidx.navigation.NavBackStackEntry
import app.pritaza.ui.ZenleZaResult
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

/**
 * Applies the payment result returned from the ZenleZa web view to the view model.
 */
internal class PaymentResultHandler(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: ElteTiaViewModel
) {
    fun handle() {
        // Check if we have a result to process
        val paymentId = backStackEntry.savedStateHandle.get<String?>(
            "paymentId"
        )
        val errorMessage = backStackEntry.savedStateHandle.get<String?>(
            "errorMessage"
        )
        
        // Runs only when the web view left a payment ID or an error message in the saved state.
        if (paymentId != null || errorMessage != null) {
            // Validate consistency: check stored payment ID vs returned payment ID
            val storedPaymentId = viewModel.paymentState.stateFlow.value.paymentStatusMessage
            // A returned ID that differs from the stored one aborts with an exception rather than
            // recording the wrong payment.
            val finalPaymentId = if (paymentId != null && paymentId != storedPaymentId) {
                // Inconsistency detected - throw exception
                throw IllegalStateException(
                    "Stored payment ID $storedPaymentId does not match returned ID $paymentId from ZenleZa"
                )
            } else {
                // With only an error message returned, the stored ID is kept so the error still
                // attaches to the current payment.
                paymentId ?: storedPaymentId
            }
            
            // Update ViewModel state with payment result
            viewModel.paymentState.reduce {
                it.copy(zenleZaResult = ZenleZaResult(paymentId = finalPaymentId, errorMessage = errorMessage))
            }
            
            // Notified after the reduce, so observers see the updated state.
            viewModel.notifyPayment()
        }
    }
}
