/*
 * Navigation action that pushes InstabugRoute onto the given NavController, using the default
 * composable route setup.
 */
package debug.drawer.ui

import androidx.navigation.NavController
import app.navigation.InstabugRoute
import app.navigation.route.addDefaultComposableRoute

internal class OpenSystemInfoAction(private val navigator: NavController) : Function0<Unit> {
    override fun invoke() {
        navigator.addDefaultComposableRoute(InstabugRoute)
    }
}
