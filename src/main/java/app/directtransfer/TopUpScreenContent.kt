/*
 * Hosts the ElteTiaNavHost content of the top-up sheet, wiring its close press to a back stack pop
 * and passing height changes and scroll state through.
 */
package app.directtransfer

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.banksupport.ElteTiaNavHost
import app.router.ResetAuthAction
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class TopUpScreenContent(
    private val navigator: NavHostController,
    private val onClose: ResetAuthAction,
) : @Composable (NavBackStackEntry, ScrollState, SheetSizeListener) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        verticalScrollState: ScrollState,
        onHeightChanged: SheetSizeListener,
    ) {
        val destination = remember(backStackEntry) { navigator.getBackStackEntry(topUpRoute().route) }
        // Scoping to the top-up entry instead of this one gives the same ElteTiaViewModel instance
        // the top-up screen and other sheets use.
        val viewModel = hiltViewModel<ElteTiaViewModel>(destination)
        // onClose, a ResetAuthAction, serves as the return-to-options callback, separate from the
        // plain pop on close.
        ElteTiaNavHost(
            viewModel = viewModel,
            onClosePress = NavigateBackFromSheet(navigator),
            returnToTopUpOptions = onClose,
            onContentHeightChanged = onHeightChanged,
            verticalScrollState = verticalScrollState,
        )
    }
}
