/*
 * Runs the post-login deep link handler, then, only when logged in, navigates to the loginnexttime
 * native route.
 */
package app.router

import androidx.compose.runtime.State
import app.navigation.route.Route
import app.navigation.route.navigateTo

class LoginNextTimeLambda(
    private val routerStateHolder: State<RouterState>,
    private val routerState: RouterState,
) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        // Reads the holder's current value, so the handler comes from the latest RouterState.
        val currentState = routerStateHolder.value
        currentState.postLoginAction.handle(currentState)
        if (loggedIn) {
            routerState.navController.navigateTo(
                Route.BaseRoute.createNativeRoute("loginnexttime"),
            )
        }
    }
}
