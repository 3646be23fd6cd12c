/*
 * Adds the plan-confirm route; the full-screen plan list uses it as openConfirmPage.
 */
package nav.popup

import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute

internal class NavigateToConfirmPlan(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.addDefaultComposableRoute(PlanRoutes.confirmRoute())
    }
}
