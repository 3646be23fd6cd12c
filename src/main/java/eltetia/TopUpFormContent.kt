/*
 * Draws the direct account transfer form destination, feeding the state's selected unsupported
 * banks and button state to the bank list. Toggling a bank goes to the view model, back pops the
 * nested back stack, and submit runs TopUpOptionsAction, which submits, clears state and moves to
 * the confirmation destination.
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

import app.banksupport.CantSeeBankSheet as FormList

import app.ui.toolbar.SheetSizeListener as ContentHeightCallback

import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

import app.pritaza.ui.ElteTiaState

// Content of the direct account transfer form destination.
class TopUpFormContent(
    private val onContentHeightChanged: ContentHeightCallback,
    private val verticalScrollState: ScrollState,
    private val uiState: State<ElteTiaState>,
    private val viewModel: ElteTiaViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Reading the value here ties recomposition of this scope to state changes.
            val state = uiState.value
            // New action objects are built on every recomposition; they keep nothing of their own
            // beyond the view model and controller references.
            FormList(
                selectedUnsupportedBanks = state.selectedUnsupportedBanks,
                buttonState = state.unsupportedBanksState,
                onBankToggle = OnFieldValueChanged(viewModel),
                onBackPress = NavigateBackAction(navController),
                onSubmitPress = TopUpOptionsAction(viewModel, navController),
                modifier =
                    Modifier.withSizeCallback(onContentHeightChanged)
                        .verticalScroll(verticalScrollState),
            )
        }
    }
}
