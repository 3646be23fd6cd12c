/*
 * A reducer that switches the history filter and sends paging back to its start.
 */
package app.wallet.currencyinfo

import app.arch.Idle
import transaction.model.FilterOption as TransactionFilter

/**
 * State reducer for choosing another history filter: the loaded pages were fetched under the old
 * filter, so they are dropped and paging starts again from the first page. A null filter clears
 * the one set.
 */
class FilterSelection(val filter: TransactionFilter?) : (WalletState) -> WalletState {
    override fun invoke(state: WalletState): WalletState {
        // Idle clears the last page's result or error, and hasMore true lets the list ask for the
        // first page under the new filter.
        return state.copy(
            filter = filter,
            lastTransactionPage = Idle,
            transactionHistoryGroups = emptyMap(),
            hasMore = true,
        )
    }
}
