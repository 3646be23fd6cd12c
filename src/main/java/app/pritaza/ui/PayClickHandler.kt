/*
 * Handles the pay action: if the loaded identity still needs the info sheet, onProceed runs
 * instead; otherwise the payment request is launched in the view model's scope, which also serves
 * its logging.
 */
package app.pritaza.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class PayClickHandler(
    private val viewModel: ElteTiaViewModel,
    private val onProceed: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val requiredState = viewModel.paymentState.stateFlow.value.requiredState.value
        if (requiredState != null && requiredState.identity.needsInfoSheet) {
            onProceed()
        } else {
            viewModel.viewModelScope.launch {
                RequestPaymentCoroutine(viewModel).run(this)
            }
        }
    }
}
