/*
 * Reloads the required state: executeFlow runs loadRequiredState through ReloadFetchCoroutine
 * against the payment state store, and ReloadResultReducer writes the outcome back.
 */
package app.pritaza.ui

import app.arch.Outcome
import app.arch.executeFlow
import kotlinx.coroutines.coroutineScope
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class ReloadCoroutine(
    private val viewModel: ElteTiaViewModel,
) {

    suspend fun run() {
        executeFlow(
            block = ReloadFetchCoroutine(viewModel)::run,
            store = viewModel.paymentState,
            reducer = ReloadResultReducer
        )
    }

    object ReloadResultReducer : (ElteTiaState, Outcome<RequiredState>) -> ElteTiaState {

        override fun invoke(state: ElteTiaState, outcome: Outcome<RequiredState>): ElteTiaState {
            // Every outcome, success or failure, replaces requiredState as is, with no merging of
            // earlier data.
            return state.copy(requiredState = outcome)
        }
    }

    class ReloadFetchCoroutine(
        private val viewModel: ElteTiaViewModel,
    ) {

        suspend fun run() = coroutineScope { loadRequiredState(viewModel) }
    }
}
