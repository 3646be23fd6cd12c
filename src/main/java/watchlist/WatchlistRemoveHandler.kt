/*
 * Adapts removal to an (Instrument) -> Unit callback: each call hands a PendingRemovalUpdater for
 * that instrument to the view model's state store, whose reduce applies it to the current state.
 */
package watchlist

import distill.model.Instrument
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel

/**
 * Takes the instrument off the shown watchlist and marks it pending removal, so the snackbar can
 * offer an undo before the [WatchlistViewModel] removes it for good.
 */
class WatchlistRemoveHandler(private val viewModel: WatchlistViewModel) : Function1<Instrument, Unit> {
    override fun invoke(instrument: Instrument) {
        viewModel.state.reduce(PendingRemovalUpdater(instrument))
    }
}
