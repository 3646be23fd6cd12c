/*
 * Clears focus and normalizes the amount, then dispatches action 1 on the view model, calling
 * onSuccess if that returns true and onFailure otherwise.
 */
package topup.card

import androidx.compose.ui.focus.FocusManager
import nz.alrevia.feature.topup.card.CardTopUpViewModel

internal class CardTopUpVerifyAction(
    private val navigator: FocusManager,
    private val viewModel: CardTopUpViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigator.clearFocus(false)
        viewModel.normalizeAmount()
        if (viewModel.dispatchAction(1)) {
            onSuccess()
        } else {
            onFailure()
        }
    }
}
