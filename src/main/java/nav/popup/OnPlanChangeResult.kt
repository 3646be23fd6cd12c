package nav.popup

import androidx.navigation.NavController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.plansuccess.SelectPlanState

/**
 * Navigates after a plan change result is received; [isModal] tells which plan list the change
 * was made from, as in [NavigatePlanChangedRoute].
 */
internal class OnPlanChangeResult(
    private val navController: NavController,
) : (SelectPlanState.PlanChangeType, Boolean) -> Unit {
    override fun invoke(planChange: SelectPlanState.PlanChangeType, isModal: Boolean) {
        // A started plan shows the success screen. Any other change goes to the current-plan
        // screen, which tells of the change, in place of the plan list.
        if (planChange == SelectPlanState.PlanChangeType.Start) {
            navController.addDefaultComposableRoute(Route.BaseRoute.createNativeRoute("plans/success"))
        } else {
            navController.navigate(
                MonthlyPlansCurrentRoute(hasChanged = true).routeName,
                NavigateToPlanRouteAndPopUp(isModal),
            )
        }
    }
}
