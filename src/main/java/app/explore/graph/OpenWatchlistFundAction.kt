package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute
import app.navigation.SyraViaRoute as syraViaRoute
import distill.model.Instrument as WatchlistFundItem

/**
 * Opens a watchlist fund in the web view. For example, id 42 gives the path
 * "/invest/watchlist/42".
 */
internal class OpenWatchlistFundAction(
    private val navController: NavController,
) : (WatchlistFundItem) -> Unit {
    override fun invoke(item: WatchlistFundItem) {
        // SyraViaRoute has no enter/exit animation option yet, so the default transition applies.
        val route = syraViaRoute(
            path = "/invest/watchlist/${item.id}",
        )
        navController.addDefaultComposableRoute(route)
    }
}
