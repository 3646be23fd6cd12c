/*
 * Callback that navigates the held NavController to the native "environments" route through the
 * default composable-route helper.
 */
package debug.drawer.ui

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute

class OpenEnvironmentsAction(private val viewModel: NavController) : () -> Unit {
    override fun invoke() {
        viewModel.addDefaultComposableRoute(
            route = Route
                .BaseRoute
                .createNativeRoute(route = "environments")
        )
    }
}
