/*
 * Shows the transfer fee sheet with the fee taken from the top-up flow's view model state, closing
 * it by popping the back stack.
 */
package app.directtransfer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.collectAsState as collectState
import eltetia.TransferFeeInfoSheet
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class TopUpBottomSheet(private val navigator: NavHostController) :
    @Composable (ColumnScope, NavBackStackEntry, ScrollState) -> Unit {
    @Composable
    override fun invoke(
        bottomSheet: ColumnScope,
        backStackEntry: NavBackStackEntry,
        verticalScrollState: ScrollState,
    ) {
        // getBackStackEntry throws IllegalArgumentException if the top-up route is not on the back
        // stack; remembering per entry avoids repeating the lookup on recomposition.
        val destination = remember(backStackEntry) { navigator.getBackStackEntry(topUpRoute().route) }
        val viewModel = hiltViewModel<ElteTiaViewModel>(destination)
        // Collecting the state flow recomposes the sheet whenever the payment state emits.
        val state = viewModel.paymentState.stateFlow.collectState().value
        TransferFeeInfoSheet(
            feeAmount = state.formattedBalance,
            onClosePress = DismissBottomSheetAction(navigator),
        )
    }
}
