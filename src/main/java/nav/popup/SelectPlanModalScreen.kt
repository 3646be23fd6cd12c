/*
 * Confirm-plan sheet destination that shares the plan list's view model, which it looks up from
 * the entry that selectPlanEntry returns. It routes the sheet's results as follows: dismiss pops,
 * and a confirmed change goes through OnPlanChangeResult. Wallet top-up flags the current entry
 * for reload before it dismisses. Reauthentication asks to edit monthly plans.
 */
package nav.popup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.plansuccess.ConfirmPlanSheet
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.feature.plans.select.SelectPlanViewModel

internal class SelectPlanModalScreen(
    private val navController: NavController,
    private val onDismiss: () -> Unit,
    private val onEditMonthly: (destinationText: String) -> Unit,
) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        paddingValues: PaddingValues,
        onHeightChanged: SheetSizeListener,
    ) {
        // The plan list's view model: it holds the selected plan that this sheet confirms.
        val model: SelectPlanViewModel = hiltViewModel(remember(navController) { navController.selectPlanEntry() })
        // Only the reauthenticate callback is remembered, and it is rebuilt only when
        // onEditMonthly changes; the other callbacks are new on each recomposition.
        ConfirmPlanSheet(
            onDismiss = NavigateBackFromPlanChange(navController),
            onPlanConfirmed = OnPlanChangeResult(navController),
            onHeightChanged = onHeightChanged,
            onWalletTopUp = DismissAndRunAction(navController, onDismiss),
            onReauthenticate = remember(onEditMonthly) { EditMonthlyPlansAction(onEditMonthly) },
            viewModel = model,
        )
    }
}
