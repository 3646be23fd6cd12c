/*
 * Swaps in a new sort order; the copied state re-sorts filteredInstruments.
 */
package watchlist

class SortOrderUpdater(private val sortOrder: SortOrder) : Function1<WatchlistViewModelState, WatchlistViewModelState> {
    override fun invoke(state: WatchlistViewModelState): WatchlistViewModelState = state.copy(
        sort = sortOrder,
    )
}
