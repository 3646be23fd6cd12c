package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute
import app.navigation.syraViaRoute
import app.watchlist.WatchlistFundItem

/**
 * Opens a watchlist fund in the web view. For example, id 42 gives the path
 * "/invest/watchlist/42".
 */
internal class OpenWatchlistFundAction(
    private val navController: NavController,
) : (WatchlistFundItem) -> Unit {
    override fun invoke(item: WatchlistFundItem) {
        val route = syraViaRoute(
            fullPath = "/invest/watchlist/${item.id}",
            animateEnterExit = true,
        )
        navController.addDefaultComposableRoute(route)
    }
}
