/*
 * Click handler object that sends the watchlist route to the navigate callback when invoked.
 */
package app.explore

import app.explore.graph.watchlistRoute
import app.navigation.route.Route

class WatchlistSeeAllClick(
    private val onNavigate: (Route) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(watchlistRoute())
    }
}
