/*
 * Builds the sign-up web path with buildWebPath and adds it to the navigation controller as a
 * default composable route.
 */
package app.router

import app.navigation.route.addDefaultComposableRoute
import app.webpath.buildWebPath

class NavigateToSignUpAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val route = "/sign-up".buildWebPath()
        state.navController.addDefaultComposableRoute(route)
    }
}
