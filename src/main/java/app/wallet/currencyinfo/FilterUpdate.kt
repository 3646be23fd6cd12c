/*
 * Reducer that replaces the filter in a WalletState, and a null filter restores the default.
 */
package app.wallet.currencyinfo

import transaction.model.FilterOption as TransactionFilter

class FilterUpdate(val filter: TransactionFilter?) : (WalletState) -> WalletState {
    override fun invoke(state: WalletState): WalletState {
        return state.copy(filter = filter)
    }
}
