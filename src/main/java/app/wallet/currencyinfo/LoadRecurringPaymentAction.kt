package app.wallet.currencyinfo

import app.arch.Outcome
import app.arch.executeFlow
import kotlinx.coroutines.flow.first
import nz.alrevia.feature.wallet.tab.WalletViewModel

class LoadRecurringPaymentAction(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        // Recurring payments are only fetched for Australian users; others return early and
        // recurringPayment is left unchanged.
        if (!viewModel.userRepository.currentUser().first().isAustralian) return
        // The loaded value is stored untyped as Any?, so the repository result passes through
        // unchanged.
        viewModel.uiState.executeFlow({ FetchRecurringPayment(viewModel).load() }, RecurringPaymentStateReducer)
    }
    private object RecurringPaymentStateReducer : (WalletState, Outcome<Any?>) -> WalletState {
        override fun invoke(state: WalletState, result: Outcome<Any?>): WalletState =
            state.copy(recurringPayment = result)
    }

    private class FetchRecurringPayment(private val viewModel: WalletViewModel) {
        suspend fun load(): Any? =
            viewModel.oblaViaRepository.recurringPayment()
    }
}
