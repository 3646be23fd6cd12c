/*
 * Retry action that calls the view model's notifyPayment on each invocation.
 */
package app.pritaza.ui

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class RetryLambda(
    private val viewModel: ElteTiaViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.notifyPayment()
    }
}
