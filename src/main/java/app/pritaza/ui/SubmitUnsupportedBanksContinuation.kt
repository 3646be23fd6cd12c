/*
 * Sends a bank-support request for the logged-in user's selected unsupported banks, reading both
 * from the view model when the coroutine runs.
 */
package app.pritaza.ui

import app.retail.model.ZenleZaBankSupportRequestRequest
import kotlinx.coroutines.CoroutineScope
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

/**
 * Coroutine body launched by [ElteTiaViewModel.submitUnsupportedBanks].
 */
internal class SubmitUnsupportedBanksContinuation(
    private val viewModel: ElteTiaViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws IllegalStateException with this message when getUserId returns null, so no
        // request is sent.
        val userId = checkNotNull(viewModel.userRepository.getUserId()) { "No user is logged in" }
        val state = viewModel.paymentState
        // Reads the state flow's value when this line runs, not when the coroutine was launched.
        val selectedUnsupportedBanks = state.stateFlow.value.selectedUnsupportedBanks
        viewModel.zenleZaRepository.requestBankSupport(ZenleZaBankSupportRequestRequest(userId, selectedUnsupportedBanks))
    }
}
