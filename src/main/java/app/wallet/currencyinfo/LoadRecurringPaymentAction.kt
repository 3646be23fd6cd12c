package app.wallet.currencyinfo

import app.arch.Outcome
import app.arch.executeFlow
import app.session3.observeIdentity
import kotlinx.coroutines.flow.first
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentResponse
import nz.alrevia.feature.wallet.tab.WalletViewModel

class LoadRecurringPaymentAction(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        // Recurring payments are only fetched for Australian users; others return early and
        // recurringPaymentRequest is left unchanged.
        if (!viewModel.userRepository.observeIdentity().first().isAustralian) return
        // The repository result passes through unchanged, whichever response type it is.
        executeFlow({ FetchRecurringPayment(viewModel).load() }, viewModel.uiState, RecurringPaymentStateReducer)
    }
    private object RecurringPaymentStateReducer : (WalletState, Outcome<RecurringPaymentResponse>) -> WalletState {
        override fun invoke(state: WalletState, result: Outcome<RecurringPaymentResponse>): WalletState =
            state.copy(recurringPaymentRequest = result)
    }

    private class FetchRecurringPayment(private val viewModel: WalletViewModel) {
        suspend fun load(): RecurringPaymentResponse =
            viewModel.oblaViaRepository.getRecurringPayment()
    }
}
