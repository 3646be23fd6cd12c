package nav.popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import plans.current.CurrentPlanScreen

/**
 * Current-plan destination; the entry's hasChanged argument tells the screen that the plan was
 * just changed. scope is not used here.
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
            planChanged = entry.arguments?.getBoolean(MonthlyPlansCurrentRoute.hasChangedNavArg) ?: false,
        )
    }
}
