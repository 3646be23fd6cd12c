/*
 * Composable content for the transfer screen, chosen by the notify request outcome: while it is
 * loading or failed, an AsyncStateContent with retry and close is shown; otherwise the scaffold
 * renders the current state with amount, continue and pay handlers.
 */
package app.pritaza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.arch.Fail
import app.arch.Loading
import app.arch.Outcome
import app.async.AsyncStateContent
import app.async.Palette
import androidx.compose.ui.focus.FocusManager
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import androidx.compose.runtime.State

class TransferScreenContent(
    private val onClose: () -> Unit,
    private val onInfo: () -> Unit,
    private val onRetry: () -> Unit,
    private val viewModel: ElteTiaViewModel,
    private val state: State<ElteTiaState>,
    private val sheetState: FocusManager,
    private val onAcknowledge: () -> Unit,
    private val onBack: () -> Unit,
) : @Composable (Outcome<*>) -> Unit {

    @Composable
    override fun invoke(notifyRequest: Outcome<*>) {
        if (notifyRequest is Loading || notifyRequest is Fail) {
            // Retry calls notifyPayment; the close wrapper is remembered per onClose so it stays
            // the same across recompositions.
            AsyncStateContent(
                notifyRequest,
                RetryLambda(viewModel),
                remember(onClose) { InvokeCallbackLambda(onClose) },
                "Notify Acme BE Loading",
                palette = Palette.LightDark
            )
        } else {
            val value = currentState(state)
            // onAcknowledge runs after continue, and onBack runs from pay when the info sheet is
            // still needed.
            ElteTiaScaffold(
                value,
                AmountInputHandler(viewModel),
                ContinueClickHandler(sheetState, viewModel, onAcknowledge),
                PayClickHandler(viewModel, onBack),
                onInfo,
                onRetry,
                onClose,
            )
        }
    }
}
