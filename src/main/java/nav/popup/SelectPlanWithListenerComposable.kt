/*
 * Plan-list destination that sends ShowAsModalUpdate to the model's state before it draws the
 * screen. It supplies its own back, pricing, info and confirm callbacks, and it runs a reload
 * check keyed on the entry, like SelectPlanComposable.
 */
package nav.popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.plansuccess.SelectPlanScreen
import app.plansuccess.ShowAsModalUpdate
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class SelectPlanWithListenerComposable(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val model: SelectPlanViewModel = hiltViewModel()
        // reduce is called during composition, so this update is sent again each time the function
        // recomposes.
        model.state.reduce(ShowAsModalUpdate())
        SelectPlanScreen(
            onBackPress = NavigateBackFromLayout(navController),
            onOpenPricingPage = OpenSelectedPlanFromList(navController, model),
            onOpenInfoPage = ShowTitleDescToast(navController),
            openConfirmPage = NavigateToConfirmPlanFromMain(navController),
            model = model,
        )
        // The refresh happens only when this entry carries the reload flag, and the flag is
        // cleared afterwards.
        LaunchedEffect(backStackEntry) {
            PlansGraphSecondEffect(backStackEntry, model).invoke()
        }
    }
}
