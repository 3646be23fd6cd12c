/*
 * Shows the direct transfer info sheet backed by the top-up flow's shared view model, with
 * learn-more opening the help custom tab and close popping the back stack.
 */
package app.directtransfer

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.router.ResetAuthAction
import app.ui.toolbar.SheetSizeListener
import eltetia.ElteTiaInfoSheet
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class TopUpSheetContent(
    private val navigator: NavHostController,
    private val onClose: ResetAuthAction,
) : @Composable (NavBackStackEntry, ScrollState, SheetSizeListener) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        verticalScrollState: ScrollState,
        onHeightChanged: SheetSizeListener,
    ) {
        // Looked up once per backStackEntry; throws IllegalArgumentException when the top-up route
        // is absent from the back stack.
        val destination = remember(backStackEntry) { navigator.getBackStackEntry(topUpRoute().route) }
        val viewModel = hiltViewModel<ElteTiaViewModel>(destination)
        // onHeightChanged and verticalScrollState come from the caller and pass straight through
        // unchanged.
        ElteTiaInfoSheet(
            viewModel = viewModel,
            onLearnMorePress = OpenZenleZaHelp(navigator),
            onClosePress = NavigateBackAction2(navigator),
            returnToTopUpOptions = onClose,
            onContentHeightChanged = onHeightChanged,
            verticalScrollState = verticalScrollState,
        )
    }
}
