/*
 * Success-sheet destination. Dismissing it pops back through the modal plan list. Opening plans
 * goes to the current-plan screen with hasChanged set and pops the plan list chosen by the Boolean
 * the sheet supplies.
 */
package nav.popup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.plansuccess.SubscriptionSuccessSheet
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class SubscriptionSuccessSheetDestination(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        paddingValues: PaddingValues,
        onHeightChanged: SheetSizeListener,
    ) {
        // With no owner given, the model is scoped to this sheet's own entry, not to the plan
        // list's.
        val model: SelectPlanViewModel = hiltViewModel()
        SubscriptionSuccessSheet(
            onDismiss = NavigateToSelectPlanModal(navController),
            onOpenPlans = NavigatePlanChangedRoute(navController),
            heightSetter = onHeightChanged,
            model = model,
        )
    }
}
