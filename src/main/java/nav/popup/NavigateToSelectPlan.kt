/*
 * Adds the full-screen plan-list route; the current-plan screen uses it as its change action.
 */
package nav.popup

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute

internal class NavigateToSelectPlan(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.addDefaultComposableRoute(PlanRoutes.selectRoute())
    }
}
