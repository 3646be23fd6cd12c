/*
 * Passes a plan route to addDefaultComposableRoute on the router's navController:
 * MonthlyPlansCurrentRoute with hasChanged false when open, else selectRoute().
 */
package app.router

import app.navigation.route.addDefaultComposableRoute
import nav.popup.MonthlyPlansCurrentRoute
import nav.popup.PlanRoutes.selectRoute

class PlanToggleHandler(private val router: RouterState) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) = router.navController.addDefaultComposableRoute(
            if(open) MonthlyPlansCurrentRoute(hasChanged = false) else selectRoute())
}
