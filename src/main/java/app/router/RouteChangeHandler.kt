/*
 * Navigates to a chosen tab's route as single top. It pops back to the current tab when one is
 * known, and otherwise to the current back stack entry's route.
 */
package app.router

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.nav.tabs.Tab

class RouteChangeHandler(
    private val router: RouterState,
    private val destinationState: State<Tab?>,
    private val routeState: State<NavBackStackEntry?>
) : (Tab) -> Unit {
    override fun invoke(it: Tab) {
        val destination = destinationState.value
        router.navController.navigate(it.route.route) {
            // With a known tab, its isEnabled decides both saving state on pop and restoring
            // state.
            if(destination != null) {
                popUpTo(destination.route.route, PopUpToBuilder(destination))
                restoreState = destination.isEnabled
            } else {
                // If the entry has no route, no pop-up is set.
                routeState.value?.destination?.route?.let { route ->
                    this.popUpTo(route, PopUpToClearAction)
                }
            }
            launchSingleTop = true
        }
    }
}
