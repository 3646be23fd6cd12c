/*
 * Suspends while the view model's custom environment repository adds an environment under the
 * stored label.
 */
package debug.drawer.ui

import nz.alrevia.feature.debug.drawer.DebugViewModel

public class AddCustomEnvironmentContinuation(
    private val model: DebugViewModel,
    private val label: String
) {
    public suspend fun invokeSuspend() {
        model.customEnvironmentRepository.addEnvironment(label)
    }
}
