/*
 * Shows the screen for choosing and submitting unsupported banks, fed by the host's view-model
 * state and navigation controller. Toggling a bank and submitting are handed to action objects
 * built from the view model, and the submit action also gets the controller; back simply pops the
 * stack.
 */
package app.banksupport

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.pritaza.ui.ElteTiaState
import app.ui.toolbar.SheetSizeListener
import app.ui.scroll.contentScroll as scrollVertically
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import androidx.compose.foundation.ScrollState

@Composable
internal fun TopUpOptionsDestination(
    onContentHeightChanged: SheetSizeListener,
    verticalScrollState: ScrollState,
    uiState: State<ElteTiaState>,
    viewModel: ElteTiaViewModel,
    navController: NavHostController
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // uiState.value is read during composition, so each new ElteTiaState recomposes this
        // screen with the current selection and button state.
        CantSeeBankSheet(
            selectedUnsupportedBanks = uiState.value.selectedUnsupportedBanks,
            buttonState = uiState.value.unsupportedBanksState,
            onBankToggle = SearchQueryChangedAction(viewModel),
            onBackPress = { navController.popBackStack() },
            onSubmitPress = OnSubmitTopUpAction(viewModel, navController),
            modifier = Modifier
                .withSizeCallback(onContentHeightChanged)
                .scrollVertically(verticalScrollState)
        )
    }
}
