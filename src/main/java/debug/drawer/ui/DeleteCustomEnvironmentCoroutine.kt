/*
 * Deletes a custom environment from the view model's custom environment repository, matching it by
 * name, when invoked inside a coroutine.
 */
package debug.drawer.ui

import environment.Environment
import nz.alrevia.feature.debug.drawer.DebugViewModel

internal class DeleteCustomEnvironmentCoroutine(
    private val viewModel: DebugViewModel,
    private val environment: Environment,
) {

    suspend operator fun invoke() {
        viewModel.customEnvironmentRepository.removeEnvironment(environment.name)
    }
}
