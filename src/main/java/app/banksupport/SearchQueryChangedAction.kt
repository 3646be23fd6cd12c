/*
 * Passes each received string straight to viewModel.toggleUnsupportedBank, with nothing done
 * before or after.
 */
package app.banksupport

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

internal class SearchQueryChangedAction(
    private val viewModel: ElteTiaViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.toggleUnsupportedBank(it)
}
