/*
 * Navigation action that pushes the native "appconfig" route onto the given NavController as a
 * default composable route.
 */
package debug.drawer.ui

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute

internal class OpenAppConfigAction(private val navigator: NavController) : Function0<Unit> {
    override fun invoke() {
        navigator.addDefaultComposableRoute(
            Route.BaseRoute.createNativeRoute("appconfig")
        )
    }
}
