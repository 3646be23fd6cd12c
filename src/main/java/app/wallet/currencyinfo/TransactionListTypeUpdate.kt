/*
 * Reducer that sets the selected HistoryTab as transactionListType, copying every other
 * WalletState field unchanged.
 */
package app.wallet.currencyinfo

import app.history.ui.HistoryTab

class TransactionListTypeUpdate(val transactionListType: HistoryTab) : (WalletState) -> WalletState {
    override fun invoke(state: WalletState): WalletState {
        return state.copy(transactionListType = transactionListType)
    }
}
