/*
 * Callable as a plain function. Each call launches a coroutine in the supplied scope that clears
 * the preferred payment method, and returns without waiting for it.
 */
package app.topup.debug

import app.topup.payment.PaymentMethodRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreferredPaymentMethodDebugLauncher(
    private val scope: CoroutineScope,
    private val paymentMethodFlow: PaymentMethodRepository
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            paymentMethodFlow.clearPreferredPaymentMethod()
        }
    }
}
