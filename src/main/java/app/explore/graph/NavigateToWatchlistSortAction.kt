/*
 * Pushes the native "watchlist/sort" route through addDefaultComposableRoute when the watchlist's
 * sort control is pressed.
 */
package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute

internal class NavigateToWatchlistSortAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.addDefaultComposableRoute(
            Route.BaseRoute.createNativeRoute("watchlist/sort"),
        )
    }
}
