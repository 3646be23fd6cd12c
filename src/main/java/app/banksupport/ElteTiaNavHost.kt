/*
 * Hosts the bank-support flow as a sliding navigation graph of three routes, starting at bank
 * selection. One nav controller and one collected view-model state are created here and shared
 * with the destinations, which move between routes through that controller. The height-change
 * callback reaches every screen, so each page can resize the enclosing sheet.
 */
package app.banksupport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.directtransfer.cantSeeBankRoute
import app.directtransfer.selectBankRoute
import app.directtransfer.unsupportedBankListSubmittedRoute
import app.ui.toolbar.SheetSizeListener
import app.navigation.SlidingNavHost
import app.navigation.route.addRouteToGraph
import androidx.compose.foundation.ScrollState
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

@Composable
fun ElteTiaNavHost(
    viewModel: ElteTiaViewModel,
    onClosePress: () -> Unit,
    returnToTopUpOptions: () -> Unit,
    onContentHeightChanged: SheetSizeListener,
    verticalScrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    val navController = rememberNavController()
    // Collected once at host level and passed down as State, so destinations read the latest
    // payment state whenever they recompose.
    val uiState = viewModel.paymentState.stateFlow.collectAsState()
    SlidingNavHost(
        navController = navController,
        startDestination = selectBankRoute(),
        modifier = modifier,
    ) {
        addRouteToGraph(selectBankRoute()) {
            ElteTiaRouteContent(
                onClosePress,
                onContentHeightChanged,
                viewModel,
                navController
            ).invoke(this, it)
        }
        // cantSeeBankRoute opens the screen for picking unsupported banks;
        // unsupportedBankListSubmittedRoute then shows the thank-you sheet.
        addRouteToGraph(cantSeeBankRoute()) {
            TopUpOptionsDestination(
                onContentHeightChanged,
                verticalScrollState,
                uiState,
                viewModel,
                navController
            )
        }
        addRouteToGraph(unsupportedBankListSubmittedRoute()) {
            CantSeeBankSheetDestination(
                onClosePress,
                returnToTopUpOptions,
                onContentHeightChanged,
            )
        }
    }
}
