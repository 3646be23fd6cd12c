/*
 * Feeds the user repository's authState stream through execute with the model's state, using
 * StatusReducer to write each outcome into identity.
 */
package syravia.compose

import app.arch.Outcome
import app.arch.execute
import nz.alrevia.feature.syravia.SyraViaViewModel
import app.auth.model.IdentityAuthenticated as UserStatus

internal class StatusObserverJob(
    private val model: SyraViaViewModel,
) {
    suspend fun run() {
        model.userRepository.authState.execute(model.state, StatusReducer)
    }

    private object StatusReducer : (SyraViaState, Outcome<UserStatus>) -> SyraViaState {
        override fun invoke(
            state: SyraViaState,
            outcome: Outcome<UserStatus>,
        ): SyraViaState {
            // Loading, failure and success outcomes alike replace identity, and every other field
            // keeps its value.
            return state.copy(identity = outcome)
        }
    }
}
