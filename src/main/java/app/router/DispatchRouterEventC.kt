/*
 * Callback that navigates the router state's controller to the disable-pin route, reading the
 * controller on each call.
 */
package app.router

import app.forgotpassword.BiometricRoutes
import app.navigation.route.addDefaultComposableRoute

/**
 * Action: Navigates to the disable pin route.
 */
internal class DispatchRouterEventC(
    private val routerState: RouterState,
) : () -> Unit {
    override fun invoke() {
        routerState.navController.addDefaultComposableRoute(BiometricRoutes.DISABLE_PIN)
    }
}
