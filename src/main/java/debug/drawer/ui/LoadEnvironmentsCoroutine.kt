/*
 * Starts three sibling coroutines that load UAT environments, the selected network environment and
 * custom environments into the UI state. Each one writes only its own field.
 */
package debug.drawer.ui

import app.arch.execute
import app.arch.executeFlow
import environment.settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.alrevia.feature.debug.drawer.DebugViewModel

internal class LoadEnvironmentsCoroutine(private val viewModel: DebugViewModel) {

    /**
     * The with block returns the last launch's Job, so cancelling it stops only the
     * custom-environment loading. Cancelling the scope stops all three.
     */
    operator fun invoke(scope: CoroutineScope): Job = with(scope) {
        // Only the UAT lookup runs on the view model's dispatcher; the other two inherit the
        // scope's context.
        launch(viewModel.dispatcher) {
            executeFlow(
                { viewModel.environmentProvider.getEnvironment() },
                viewModel.uiState
            ) { state, outcome ->
                state.copy(uatEnvironments = outcome)
            }
        }
        launch {
            execute(
                viewModel.networkConfig.settings(),
                viewModel.uiState
            ) { state, outcome -> state.copy(selectedEnvironment = outcome) }
        }
        launch {
            execute(
                viewModel.customEnvironmentRepository.environments,
                viewModel.uiState
            ) { state, outcome ->
                state.copy(customEnvironments = outcome)
            }
        }
    }
}
