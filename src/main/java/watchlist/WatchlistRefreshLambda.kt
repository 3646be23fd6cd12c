/*
 * Turns the view model's reload into a plain () -> Unit, to pass wherever a refresh callback is
 * taken.
 */
package watchlist

import nz.alrevia.feature.explore.watchlist.WatchlistViewModel

/**
 * Reloads the watchlist through the [WatchlistViewModel].
 */
class WatchlistRefreshLambda(private val viewModel: WatchlistViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.reload()
    }
}
