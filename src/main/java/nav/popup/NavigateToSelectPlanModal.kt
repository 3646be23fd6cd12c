package nav.popup

import androidx.navigation.NavController

/**
 * Returns to the modal select route.
 */
internal class NavigateToSelectPlanModal(private val navController: NavController) : () -> Unit {
    // Pops the back stack up to and including the select-plan modal.
    override fun invoke() {
        navController.popBackStack(PlanRoutes.selectModalRoute().route, true)
    }
}
