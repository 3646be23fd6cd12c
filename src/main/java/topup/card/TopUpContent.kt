/*
 * Composable content lambda that uses its boolean argument to choose between a Google Pay button
 * and the full scaffold. In the scaffold branch it reads the current state and builds new action
 * objects bound to the view model and focus manager on each call. Only the onState wrapper is
 * remembered across recompositions, and everything is passed to CardTopUpScaffold. Each branch
 * sits in its own replaceable group so the runtime can tell the two layouts apart.
 */
package topup.card

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.googlepay.GooglePayConfig

internal class TopUpContent(
        private val onState: () -> Unit,
        private val parentChanged: Int,
        private val state: State<CardTopUpState>,
        private val viewModel: CardTopUpViewModel,
        private val partialSheetState: FocusManager,
        private val onStart: () -> Unit,
        private val onDismiss: () -> Unit,
        private val googlePayConfig: GooglePayConfig,
        private val onFailure: () -> Unit,
        private val onTransition: () -> Unit
) : Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(showErrorState: Boolean, composer: Composer, changed: Int) {
        if (showErrorState) {
            composer.startReplaceableGroup(-1926107280)
            // The button's change flags are parentChanged shifted right by three and masked with
            // 0xe.
            GooglePayButton(onState, composer, parentChanged shr 3 and 0xe)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1926107194)
            val currentState = readState(state)
            // These handlers are rebuilt on every composition, unlike stateAction below.
            val googlePayTransactionHandler = AmountInputHandler(viewModel)

            val googlePayRedirectHandler = CardTopUpVerifyAction(partialSheetState, viewModel, onStart, onDismiss)

            val googlePaySuccessHandler = CardTopUpErrorAction(
                    partialSheetState,
                    viewModel,
                    onStart,
                    googlePayConfig,
                    state
            )
            val googlePayFailureHandler = CardTopUpDismissAction(partialSheetState, viewModel, onFailure)

            // Kept across recompositions while onState stays the same
            composer.startReplaceableGroup(1157296644)
            val onStateChanged = composer.changed(onState)
            var stateAction = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, as on the first composition.
            if (onStateChanged || stateAction === Composer.Empty) {
                stateAction = ActionWrapper(onState)
                // Storing the wrapper lets later compositions reuse the same instance, so the
                // scaffold receives a stable lambda.
                composer.updateRememberedValue(stateAction)
            }
            composer.endReplaceableGroup()

            @Suppress("UNCHECKED_CAST")
            CardTopUpScaffold(
                    currentState,
                    googlePayTransactionHandler,
                    googlePayRedirectHandler,
                    googlePaySuccessHandler,
                    googlePayFailureHandler,
                    stateAction as () -> Unit,
                    DismissAndReload(partialSheetState, viewModel, onTransition),
                    composer,
                    8
            )
            // Closes the group opened for this branch and must pair with its start call.
            composer.endReplaceableGroup()
        }
    }
}
