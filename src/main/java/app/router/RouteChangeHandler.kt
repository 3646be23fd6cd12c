package app.router

import androidx.compose.runtime.State
import g7.h_2

class RouteChangeHandler(
    private val router: RouterState,
    private val destinationState: State<Tab?>,
    private val routeState: State<h_2?>
) : (Tab) -> Unit {
    override fun invoke(it: Tab) {
        val destination = destinationState.value
        // The destination is read once before navigating, so later state changes do not affect
        // this call.
        router.navController.q(it.route.route) {
            if(destination != null) {
                a(destination.route.route, PopUpToBuilder(destination))
                c = destination.isEnabled
            } else {
                // Without a destination, pops up to the current route if one is known; otherwise
                // nothing is popped.
                routeState.value?.c?.i?.let { route ->
                    this.a(route, PopUpToClearAction)
                }
            }
            b = true
        }
    }
}
