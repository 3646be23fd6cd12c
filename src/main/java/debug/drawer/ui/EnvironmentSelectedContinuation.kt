/*
 * Saves the chosen environment and then logs the session out, running both through executeFlow so
 * the outcome is written into the view model's UI state.
 */
package debug.drawer.ui

import nz.alrevia.feature.debug.drawer.DebugViewModel
import app.arch.executeFlow
import environment.Environment

public class EnvironmentSelectedContinuation(
    private val model: DebugViewModel,
    private val environment: Environment
) {
    public suspend fun invokeSuspend() {
        executeFlow(
            block = {
                model.environmentProvider.saveEnvironment(environment)
                model.sessionRepository.logout()
            },
            store = model.uiState,
            reducer = { state, outcome ->
                state.copy(updateEnvironment = outcome)
            }
        )
    }
}
