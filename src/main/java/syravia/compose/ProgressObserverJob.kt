/*
 * Feeds the user repository's authEvents Boolean stream through execute with the model's state,
 * using ProgressReducer to record each outcome in switchingUser.
 */
package syravia.compose

import app.arch.Outcome
import app.arch.execute
import nz.alrevia.feature.syravia.SyraViaViewModel

internal class ProgressObserverJob(
    private val model: SyraViaViewModel,
) {
    suspend fun run() {
        model.userRepository.authEvents
            .execute(model.state, ProgressReducer)
    }

    /**
     * The earlier switchingUser value is never consulted, and copy carries every other field over
     * unchanged.
     */
    private object ProgressReducer : (SyraViaState, Outcome<Boolean>) -> SyraViaState {
        override fun invoke(
            state: SyraViaState,
            outcome: Outcome<Boolean>,
        ): SyraViaState {
            // Overwrites the user-switch outcome on every emission, keeping only the latest.
            return state.copy(switchingUser = outcome)
        }
    }
}
