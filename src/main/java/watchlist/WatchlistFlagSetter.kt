package watchlist

import nz.alrevia.feature.explore.watchlist.WatchlistViewModel

/**
 * Passes the flag it is invoked with on to the [WatchlistViewModel].
 */
class WatchlistFlagSetter(private val viewModel: WatchlistViewModel) : Function1<Boolean, Unit> {
    /**
     * The flag is forwarded unchanged as onSnackbarResult's didUndo.
     */
    override fun invoke(removedFromWatchlist: Boolean) {
        viewModel.onSnackbarResult(removedFromWatchlist)
    }
}
