package debug.drawer.ui

import nz.alrevia.feature.debug.drawer.DebugViewModel
import app.arch.execute
import app.environment.Environment

public class EnvironmentSelectedContinuation(
    private val model: DebugViewModel,
    private val environment: Environment
) {
    /**
     * The save must come before logout, so the next session starts in the chosen environment.
     */
    public suspend fun invokeSuspend() {
        execute(
            work = {
                model.environmentProvider.saveEnvironment(environment)
                model.sessionRepository.logout()
            },
            store = model.store,
            reduce = { outcome ->
                copy(updateEnvironment = outcome)
            }
        )
    }
}
