package app.pritaza.ui

import d1.j_2
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

/**
 * Closes the sheet, splits the amount into whole and fractional parts, then continues.
 */
class ContinueClickHandler(
    private val sheetState: j_2,
    private val viewModel: ElteTiaViewModel,
    private val onContinue: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        sheetState.l(false)
        val state = viewModel.paymentState
        val topUpAmount = state.stateFlow.value.topUpAmount
        if (topUpAmount.isNotEmpty()) {
            // Split the amount into its whole and fractional parts
            val amountStr = if (!topUpAmount.contains(".")) {
                "$topUpAmount."
            } else {
                topUpAmount
            }
            val portions = amountStr.split(".")
            state.reduce(TopUpAmountUpdate(portions[0], portions[1]))
        }
        onContinue()
    }
}
