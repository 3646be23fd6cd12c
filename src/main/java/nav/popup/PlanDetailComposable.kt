package nav.popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import plans.current.CurrentPlanScreen

/**
 * Current-plan destination. scope and entry are not used here.
 */
internal class PlanDetailComposable(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        CurrentPlanScreen(
            onBackPress = NavigateBackFromPlans(navController),
            onChange = NavigateToSelectPlan(navController),
            onOpenInfoPage = ShowTitleDescDialog(navController),
        )
    }
}
