/*
 * Handles the continue action: drops focus, splits any non-empty top-up amount into whole and
 * fractional parts for the state, then always calls onContinue, even when no amount was entered.
 */
package app.pritaza.ui

import androidx.compose.ui.focus.FocusManager
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class ContinueClickHandler(
    private val sheetState: FocusManager,
    private val viewModel: ElteTiaViewModel,
    private val onContinue: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        sheetState.clearFocus(false)
        val state = viewModel.paymentState
        val topUpAmount = state.stateFlow.value.topUpAmount
        if (topUpAmount.isNotEmpty()) {
            // Split the amount into its whole and fractional parts
            val amountStr = if (!topUpAmount.contains(".")) {
                "$topUpAmount."
            } else {
                topUpAmount
            }
            // The appended dot guarantees two parts: "25" becomes ["25", ""], and "25.50" becomes
            // ["25", "50"].
            val portions = amountStr.split(".")
            state.reduce(TopUpAmountUpdate(portions[0], portions[1]))
        }
        onContinue()
    }
}
