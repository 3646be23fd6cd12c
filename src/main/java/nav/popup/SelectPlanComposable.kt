/*
 * Full-screen plan-list destination. It gets a view model for this entry, wires each screen action
 * to a navigation callback, and starts a reload check.
 */
package nav.popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.plansuccess.SelectPlanScreen
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class SelectPlanComposable(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // hiltViewModel scopes the model to the current back-stack entry, so it lives through
        // recompositions for as long as that entry stays on the stack.
        val model: SelectPlanViewModel = hiltViewModel()
        SelectPlanScreen(
            onBackPress = NavigateBackFromSelect(navController),
            onOpenPricingPage = OpenSelectedPlanAction(navController, model),
            onOpenInfoPage = ShowTitleDescAlert(navController),
            openConfirmPage = NavigateToConfirmPlan(navController),
            model = model,
        )
        // Keyed on the entry, the check runs when this enters composition and restarts only if the
        // entry changes, not on every recomposition.
        LaunchedEffect(backStackEntry) {
            PlansGraphFirstEffect(backStackEntry, model).invoke()
        }
    }
}
