/*
 * Filters each change to the top-up amount text: only input of digits with at most two decimals is
 * stored in the payment state, and eager validation is turned on once the stored amount yields no
 * amountError.
 */
package app.pritaza.ui

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import util.parseDoubleOrZero
import java.util.regex.Pattern

class AmountInputHandler(
    private val viewModel: ElteTiaViewModel,
) : (String) -> Unit {

    override fun invoke(input: String) {
        val state = viewModel.paymentState
        val currentAmount = state.stateFlow.value.topUpAmount
        // matches() needs the whole string to fit, so "12.345" is rejected while "12." and "12"
        // pass.
        val regEx = Pattern.compile("(\\d*)(\\.\\d{0,2})?")
        if (regEx.matcher(input).matches()) {
            // Only update the amount when it hasn't exceeded the limit
            if (
                !(currentAmount.parseDoubleOrZero() > state.stateFlow.value.remainingLimit &&
                        input.parseDoubleOrZero() > state.stateFlow.value.remainingLimit &&
                        input.length > currentAmount.length)
            ) {
                state.reduce(SetReferenceReducer(input))
                if (state.stateFlow.value.amountError == null) {
                    state.reduce(SetLoadingReducer)
                }
            }
        }
    }
}
