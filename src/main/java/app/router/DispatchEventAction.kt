package app.router

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute

/**
 * Action: Navigates to a specific route in the app.
 *
 * @param store The navigation controller to navigate with
 */
internal class DispatchEventAction(
    private val store: NavController,
) : (Route) -> Unit {

    /**
     * Executes the navigation to route action.
     *
     * @param route The route to navigate to
     */
    override fun invoke(route: Route) {
        // Every call navigates, so repeated invocations can push the same route more than once.
        store.addDefaultComposableRoute(route)
    }
}
