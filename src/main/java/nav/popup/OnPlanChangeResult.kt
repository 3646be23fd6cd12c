package nav.popup

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.plansuccess.SelectPlanState

/**
 * Navigates after a plan change result is received.
 */
internal class OnPlanChangeResult(
    private val navController: NavController,
) : (SelectPlanState.PlanChangeType, Boolean) -> Unit {
    override fun invoke(planChange: SelectPlanState.PlanChangeType, hasChanged: Boolean) {
        // A started plan shows the success screen. Any other change goes to the current-plan
        // screen.
        if (planChange == SelectPlanState.PlanChangeType.Start) {
            navController.addDefaultComposableRoute(Route.BaseRoute.createNativeRoute("plans/success"))
        } else {
            // Navigates by the pattern string, so the hasChanged argument keeps its default.
            navController.navigate(
                MonthlyPlansCurrentRoute(hasChanged = hasChanged).route,
                NavigateToPlanRouteAndPopUp(hasChanged),
            )
        }
    }
}
