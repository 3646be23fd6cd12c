/*
 * Combines screen callbacks with values copied from the view-model state; the fields are read once
 * at construction, and itemCount is 0 when watchlist holds null.
 */
package watchlist

import app.arch.Outcome
import distill.model.Instrument

class WatchlistUiState(
    val onSortOrderSelected: (Instrument) -> Unit,
    val onBackPress: () -> Unit,
    val onExpandedChanged: (Boolean) -> Unit,
    viewModelState: WatchlistViewModelState,
) {
    val watchlistItems: Outcome<List<Instrument>> = viewModelState.instruments
    val itemCount: Int = viewModelState.watchlist.value?.size ?: 0
    val selectedItem: Instrument? = viewModelState.instrumentPendingRemoval
}
