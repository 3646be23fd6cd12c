package syravia.compose

import app.arch.Outcome
import app.arch.execute
import nz.alrevia.feature.syravia.SyraViaViewModel
import user.UserSessionState

internal class ProgressObserverJob(
    private val model: SyraViaViewModel,
) {
    suspend fun run() {
        // Runs until the session flow completes or the calling coroutine is cancelled.
        model.userRepository.sessionStateFlow()
            .execute(model.state, ProgressReducer)
    }

    private object ProgressReducer : (SyraViaState, Outcome<UserSessionState>) -> SyraViaState {
        override fun invoke(
            state: SyraViaState,
            outcome: Outcome<UserSessionState>,
        ): SyraViaState {
            // Overwrites the session outcome on every emission, keeping only the latest.
            return state.copy(sessionState = outcome)
        }
    }
}
