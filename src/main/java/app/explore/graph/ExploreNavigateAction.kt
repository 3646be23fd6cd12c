/*
 * Turns a NavController into a (Route) -> Unit callback that pushes each route through
 * addDefaultComposableRoute.
 */
package app.explore.graph

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute

internal class ExploreNavigateAction(
    private val navController: NavController,
) : (Route) -> Unit {
    override fun invoke(route: Route) = navController.addDefaultComposableRoute(route)
}
