/*
 * Callback that navigates the router state's controller to the change-pin route, reading the
 * controller on each call.
 */
package app.router

import app.forgotpassword.BiometricRoutes
import app.navigation.route.addDefaultComposableRoute

/**
 * Action: Navigates to the change pin route.
 */
internal class DispatchRouterEventA(
    private val routerState: RouterState,
) : () -> Unit {
    override fun invoke() {
        routerState.navController.addDefaultComposableRoute(BiometricRoutes.CHANGE_PIN)
    }
}
