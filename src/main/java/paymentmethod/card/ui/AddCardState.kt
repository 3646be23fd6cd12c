/*
 * Holds the add-card screen state: the save toggle, params built from entered card details, the
 * payment-method outcome and the empty-details error flag.
 */
package paymentmethod.card.ui

import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import com.stripe.android.model.PaymentMethodCreateParams as CreatePaymentMethodParams
import app.topup.model.TopUpSource

data class AddCardState(
    val saveCard: Boolean = false,
    val createPaymentMethodParams: CreatePaymentMethodParams? = null,
    val paymentMethod: Outcome<TopUpSource.SavedCardSource> = Idle,
    val showCardDetailsEmptyError: Boolean = false,
) {
    /**
     * Set once at construction, with each copy computing it again; the default Idle gives false.
     */
    val isLoadingOrFailed: Boolean = paymentMethod is Loading || paymentMethod is Success
}
