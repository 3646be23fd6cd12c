/*
 * Returns a copy of the screen state with one instrument dropped from both lists and recorded as
 * pending removal.
 */
package watchlist

import distill.model.Instrument
import outcome.map

class PendingRemovalUpdater(private val instrument: Instrument) : Function1<WatchlistViewModelState, WatchlistViewModelState> {
    override fun invoke(state: WatchlistViewModelState): WatchlistViewModelState {
        val watchlist = state.watchlist.map { list -> list.filter { it.id != instrument.id } }
        // Instruments are dropped by equality, whereas watchlist entries above are matched only by
        // id.
        val instruments = state.instruments.map { list -> list.filter { it != instrument } }
        return state.copy(
            watchlist = watchlist,
            instruments = instruments,
            instrumentPendingRemoval = instrument,
        )
    }
}
