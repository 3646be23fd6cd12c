/*
 * Runs executeFlow with a fetch that records the "zenleza" key through hasSeenRepository and a
 * reducer that swaps the returned identity into requiredState.
 */
package app.pritaza.ui

import app.arch.Outcome
import app.arch.Success
import app.arch.executeFlow
import app.auth.model.IdentityAuthenticated as Identity
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

/**
 * Marks the ZenleZa info sheet as seen and puts the returned identity into the loaded state.
 */
class SetHasSeenInfoSheetCoroutine(
    private val viewModel: ElteTiaViewModel,
) {

    suspend fun run() {
        executeFlow(
            block = SetHasSeenInfoSheetFetchCoroutine(viewModel)::run,
            store = viewModel.paymentState,
            reducer = ZenleZaOptionsReducer
        )
    }

    object ZenleZaOptionsReducer : (ElteTiaState, Outcome<Identity>) -> ElteTiaState {

        override fun invoke(state: ElteTiaState, outcome: Outcome<Identity>): ElteTiaState {
            // as? yields null whenever the outcome's value is missing or not an Identity; the
            // state is then returned unchanged.
            val identity = outcome.value as? Identity
            // If requiredState has not loaded, there is nothing to update, so the new identity is
            // dropped.
            val requiredState = state.requiredState.value
            var newState = state
            // Replace the identity in the loaded required state with the updated one
            if (identity != null && requiredState != null) {
                // A new Success is built rather than copied, keeping estimatedWalletBalance and
                // zenleZaOptions from the old value.
                newState = newState.copy(
                    requiredState = Success(
                        RequiredState(
                            identity,
                            requiredState.estimatedWalletBalance,
                            requiredState.zenleZaOptions,
                        )
                    )
                )
            }
            return newState
        }
    }

    class SetHasSeenInfoSheetFetchCoroutine(
        private val viewModel: ElteTiaViewModel,
    ) {

        suspend fun run(): Identity {
            return viewModel.hasSeenRepository.setHasSeen("zenleza")
        }
    }
}
