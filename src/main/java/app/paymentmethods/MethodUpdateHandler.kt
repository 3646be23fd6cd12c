/*
 * Adapts the three-argument selection callback to one that takes only the source, passing null and
 * false for the rest.
 */
package app.paymentmethods

import com.stripe.android.model.PaymentMethodCreateParams as TopUpSelection
import app.topup.model.TopUpSource

class MethodUpdateHandler(private val onMethodUpdate: (TopUpSource, TopUpSelection?, Boolean) -> Unit): (TopUpSource) -> Unit {
    override fun invoke(method: TopUpSource) {
        onMethodUpdate(method, null, false)
    }
}
