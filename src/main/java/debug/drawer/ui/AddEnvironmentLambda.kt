package debug.drawer.ui

import androidx.navigation.NavController
import app.navigation.route.NativeRoute
import app.navigation.route.navigate

public class AddEnvironmentLambda(
    private val navigator: NavController
) {
    /**
     * Uses the same add-environment route that DebugDrawerRoute navigates to.
     */
    public operator fun invoke() {
        val route = NativeRoute.create("add-environment")
        navigator.navigate(route)
    }
}
