/*
 * Hosts the confirm-plan destination as a composable. It builds the destination once per set of
 * callbacks and invokes it with the controller's current entry and no padding.
 */
package nav.popup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui.toolbar.SheetSizeListener

/**
 * The confirm-plan dialog as the graph registers it: the [SelectPlanModalScreen] destination,
 * shown on the dialog's back stack entry. A dialog has no sheet height to track, so the sheet's
 * size reports go nowhere. [onLogout] runs when the wallet must be topped up first, and
 * [loginSuccess] when the change needs the user to sign in again.
 */
@Composable
internal fun SelectPlanModalScreen(
    onBack: NavHostController,
    onLogout: () -> Unit,
    loginSuccess: (String) -> Unit,
) {
    // With no current entry there is nothing to show, so nothing is composed.
    val entry = onBack.currentBackStackEntry ?: return
    // Keyed on all three arguments, so a new callback rebuilds the destination instead of leaving
    // a stale one in use.
    val destination = remember(onBack, onLogout, loginSuccess) {
        SelectPlanModalScreen(navController = onBack, onDismiss = onLogout, onEditMonthly = loginSuccess)
    }
    destination.invoke(entry, PaddingValues(), remember { SheetSizeListener {} })
}
