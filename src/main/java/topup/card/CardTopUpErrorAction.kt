/*
 * Clears focus and normalizes the amount, then dispatches action 2 on the view model; if that
 * returns true onSuccess runs, otherwise Google Pay starts through CardTopUpContent.Launcher with
 * cardSaver and stateHolder.
 */
package topup.card

import app.googlepay.GooglePayConfig
import androidx.compose.runtime.State

internal class CardTopUpErrorAction(
    private val navigator: androidx.compose.ui.focus.FocusManager,
    private val viewModel: CardTopUpViewModel,
    private val onSuccess: () -> Unit,
    private val cardSaver: GooglePayConfig,
    private val stateHolder: State<CardTopUpState>
) : () -> Unit {
    override fun invoke() {
        navigator.clearFocus(false)
        viewModel.normalizeAmount()
        // Read after normalizeAmount, so an invalid amount reduces the state with
        // ShowProgressStateUpdate before the action is dispatched.
        if (viewModel.state.stateFlow.value.amountError != null) {
            viewModel.state.reduce(ShowProgressStateUpdate)
        }
        if (viewModel.dispatchAction(2)) {
            onSuccess()
        } else {
            CardTopUpContent.Launcher.startGooglePay(cardSaver, stateHolder)
        }
    }
}
