/*
 * Adds the route from PlanRoutes.selectModalRoute to the navigation controller as a default
 * composable route.
 */
package app.router

import app.navigation.route.addDefaultComposableRoute
import nav.popup.PlanRoutes

class NavigateToHomeAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val route = PlanRoutes.selectModalRoute()
        state.navController.addDefaultComposableRoute(route)
    }
}
