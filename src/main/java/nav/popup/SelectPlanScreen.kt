/*
 * Shows the subscription success sheet in a dialog, using the plan list's view model taken from
 * the back stack so the sheet sees what was chosen there. A plan list entry must sit beneath this
 * dialog; when neither plan route is on the back stack, selectPlanEntry finds no entry and throws.
 */
package nav.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.plansuccess.SubscriptionSuccessSheet
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.feature.plans.select.SelectPlanViewModel

/**
 * The "plans/success" dialog: the subscription success sheet, with its callbacks joined to
 * navigation as [SubscriptionSuccessSheetDestination] joins them. A dialog has no sheet height to
 * track, so the sheet's size reports go nowhere.
 */
@Composable
internal fun SelectPlanScreen(onBackToHome: NavController) {
    // The plan list's view model: it holds the plan and the change result that this sheet shows.
    val model: SelectPlanViewModel = hiltViewModel(remember(onBackToHome) { onBackToHome.selectPlanEntry() })
    // Each callback and the no-op size listener is remembered, so recomposition hands the sheet
    // the same instances.
    SubscriptionSuccessSheet(
        onDismiss = remember(onBackToHome) { NavigateToSelectPlanModal(onBackToHome) },
        onOpenPlans = remember(onBackToHome) { NavigatePlanChangedRoute(onBackToHome) },
        heightSetter = remember { SheetSizeListener {} },
        model = model,
    )
}
