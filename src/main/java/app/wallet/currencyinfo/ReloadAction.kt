/*
 * Reloads the wallet screen state: it can first reset some fields, then starts the bank link and
 * recurring payment loaders as separate viewModelScope coroutines, runs the wallet fetch through
 * executeFlow into uiState, and lastly starts loading transaction history. The launched loaders do
 * not wait on the wallet fetch.
 */
package app.wallet.currencyinfo

import androidx.lifecycle.viewModelScope
import app.arch.Idle
import app.arch.Outcome
import app.arch.Success
import app.arch.executeFlow
import wallet.Wallet
import app.history.ui.HistoryTab
import kotlinx.coroutines.launch
import nz.alrevia.feature.wallet.tab.WalletViewModel

class ReloadAction(private val viewModel: WalletViewModel, private val refresh: Boolean) {
    suspend operator fun invoke() {
        if (refresh) {
            // On refresh, zalveNixState and recurringPaymentRequest go back to Idle and the list
            // returns to History before the loaders below write new results.
            viewModel.uiState.reduce(ReloadStartedReducer)
        }
        // Launch independent loaders concurrently
        viewModel.viewModelScope.launch { LoadBankLinkAction(viewModel).invoke(this) }
        viewModel.viewModelScope.launch { LoadRecurringPaymentAction(viewModel).invoke() }
        // Load wallet data
        executeFlow({ LoadWalletTask(viewModel, refresh).invoke() }, viewModel.uiState, LoadWalletReducer(viewModel))
        if (refresh) {
            // Setting lastTransactionPage to Idle first lets a refresh start history again from a
            // fresh page.
            viewModel.uiState.reduce { s -> s.copy(lastTransactionPage = Idle) }
            
            viewModel.loadTransactionHistoryPage()
        } else {
            val current = viewModel.uiState.stateFlow.value
            // Without refresh, history loads only while lastTransactionPage is still Idle.
            if (current.lastTransactionPage is Idle) viewModel.loadTransactionHistoryPage()
        }
    }
    private object ReloadStartedReducer : (WalletState) -> WalletState {
        override fun invoke(s: WalletState): WalletState =
            s.copy(
                transactionListType = HistoryTab.History,
                zalveNixState = Idle,
                recurringPaymentRequest = Idle
            )
    }

    private class LoadWalletTask(private val viewModel: WalletViewModel, private val refresh: Boolean) {
        suspend operator fun invoke(): Wallet = viewModel.fetchWallet(refresh)
    }

    private class LoadWalletReducer(private val viewModel: WalletViewModel) : (WalletState, Outcome<Wallet>) -> WalletState {
        override fun invoke(state: WalletState, result: Outcome<Wallet>): WalletState =
            if (result is Success) {
                val wallet = result.value
                // onWalletLoaded runs in its own coroutine, so the reducer returns without waiting
                // for it. previousWallet changes only on Success and keeps its last value on
                // failure.
                viewModel.viewModelScope.launch { viewModel.onWalletLoaded(wallet) }
                state.copy(walletResponse = result, previousWallet = wallet)
            }
            else state.copy(walletResponse = result)
    }
}
