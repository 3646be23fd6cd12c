/*
 * Hosts a nested navigation graph for the info sheet flow: the info sheet, the direct account
 * transfer form and the submitted confirmation, starting at the info sheet. Each destination
 * builds a content object from the shared callbacks and the view model's collected state, then
 * invokes it at once. Moving between destinations is driven by those content objects through the
 * nested controller, not by this host.
 */
package eltetia

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import app.ui.toolbar.SheetSizeListener as ContentHeightCallback

import app.navigation.route.addRouteToGraph as composable

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

import app.directtransfer.cantSeeBankRoute as directAccountTransferFormRoute
import app.directtransfer.elteTiaInfoRoute as infoSheetRoute
import app.directtransfer.unsupportedBankListSubmittedRoute

import app.navigation.SlidingNavHost
import app.pritaza.ui.SetHasSeenInfoSheetCoroutine

@Composable
fun ElteTiaInfoSheet(
    viewModel: ElteTiaViewModel,
    onLearnMorePress: () -> Unit,
    onClosePress: () -> Unit,
    returnToTopUpOptions: () -> Unit,
    onContentHeightChanged: ContentHeightCallback,
    verticalScrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // Remembered so it survives recomposition, and passed to the destinations that navigate.
    val nestedNavController = rememberNavController()
    // Passed down as a State rather than its value, so each destination reads it inside its own
    // scope.
    val stateFlow = viewModel.paymentState.stateFlow.collectAsState()

    SlidingNavHost(
        navController = nestedNavController,
        startDestination = infoSheetRoute(),
        modifier = modifier,
    ) {
        composable(infoSheetRoute()) {
            InfoSheetContent(
                onLearnMorePress = onLearnMorePress,
                onClosePress = onClosePress,
                onContentHeightChanged = onContentHeightChanged,
                verticalScrollState = verticalScrollState,
                uiState = stateFlow,
                navController = nestedNavController,
            )()
        }
        // Shares verticalScrollState with the info sheet, so both destinations use one scroll
        // position.
        composable(directAccountTransferFormRoute()) {
            TopUpFormContent(
                onContentHeightChanged = onContentHeightChanged,
                verticalScrollState = verticalScrollState,
                uiState = stateFlow,
                viewModel = viewModel,
                navController = nestedNavController,
            )()
        }
        composable(unsupportedBankListSubmittedRoute()) {
            ReturnToOptionsContent(
                onClosePress = onClosePress,
                returnToTopUpOptions = returnToTopUpOptions,
                onContentHeightChanged = onContentHeightChanged,
            )()
        }
    }

    // The constant key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(true) {
        SetHasSeenInfoSheetCoroutine(viewModel).run()
    }
}
