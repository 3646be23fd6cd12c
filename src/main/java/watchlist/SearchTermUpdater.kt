/*
 * Replaces the search term in a state copy, whose filtered instruments are then recomputed.
 */
package watchlist

class SearchTermUpdater(private val searchTerm: String) : Function1<WatchlistViewModelState, WatchlistViewModelState> {
    override fun invoke(state: WatchlistViewModelState): WatchlistViewModelState = state.copy(
        searchTerm = searchTerm,
    )
}
