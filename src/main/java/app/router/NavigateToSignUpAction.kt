package app.router

import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.routeForPath

/**
 * Pushes the sign-up route onto the shared navigation controller with default composable settings.
 */
class NavigateToSignUpAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val route = routeForPath("/sign-up")
        state.navController.addDefaultComposableRoute(route)
    }
}
