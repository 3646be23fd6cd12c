/*
 * Callback that navigates the router state's controller to the enable-pin route, reading the
 * controller on each call.
 */
package app.router

import app.forgotpassword.BiometricRoutes
import app.navigation.route.addDefaultComposableRoute

/**
 * Action: Navigates to the enable pin route.
 */
internal class DispatchRouterEventB(
    private val routerState: RouterState,
) : () -> Unit {
    override fun invoke() {
        routerState.navController.addDefaultComposableRoute(BiometricRoutes.ENABLE_PIN)
    }
}
