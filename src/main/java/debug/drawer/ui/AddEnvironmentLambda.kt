/*
 * Each call builds the native "add-environment" route and navigates the held controller to it.
 */
package debug.drawer.ui

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.navigateTo

public class AddEnvironmentLambda(
    private val navigator: NavController
) {
    public operator fun invoke() {
        val route = Route.BaseRoute.createNativeRoute("add-environment")
        navigator.navigateTo(route)
    }
}
