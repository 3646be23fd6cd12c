/*
 * Reloads the watchlist view model only while the entry's reload flag is set, then clears it.
 */
package app.explore.graph

import androidx.navigation.NavBackStackEntry
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel

internal class WatchlistRefreshEffect(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: WatchlistViewModel,
) {
    operator fun invoke() {
        if (backStackEntry.shouldReload()) {
            viewModel.reload()
            // Unlike the Explore effect, reload() is called directly, and clearing stops repeated
            // effect runs from reloading again.
            backStackEntry.setShouldReload(false)
        }
    }
}
