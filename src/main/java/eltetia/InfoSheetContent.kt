/*
 * Draws the first destination of the nested sheet graph, filling the available space and feeding
 * the current state's banks and fee to DirectTransferInfoSheet. The bank link is wired to the
 * nested controller, while learn more and close go straight to the caller's callbacks.
 */
package eltetia

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import app.ui.toolbar.SheetSizeListener as ContentHeightCallback

import nz.alrevia.core.ui.util.withSizeCallback

import app.pritaza.ui.ElteTiaState

// Content of the info sheet destination.
class InfoSheetContent(
    private val onLearnMorePress: () -> Unit,
    private val onClosePress: () -> Unit,
    private val onContentHeightChanged: ContentHeightCallback,
    private val verticalScrollState: ScrollState,
    private val uiState: State<ElteTiaState>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                Modifier
                    .fillMaxSize(),
        ) {
            // Read inside the Box content, so state changes recompose this scope.
            val state = uiState.value
            // The fee falls back to an empty string when either the options state value or its
            // feeAmount is null.
            DirectTransferInfoSheet(
                supportedBanks = state.banks,
                transferFee = state.zenleZaOptionsState.value?.feeAmount ?: "",
                onCantSeeBankPress = NavigateToDestinationAction(navController),
                onLearnMorePress = onLearnMorePress,
                onClosePress = onClosePress,
                modifier =
                    Modifier
                        .withSizeCallback(onContentHeightChanged)
                        .verticalScroll(verticalScrollState),
            )
        }
    }
}
