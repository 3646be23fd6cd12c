/*
 * Suspends for as long as the collection runs. Each emitted map contributes only its keys, in the
 * map's iteration order, and its values are ignored.
 */
package debug.config

import nz.alrevia.feature.debug.drawer.config.ConfigViewModel

/**
 * Follows the override source for as long as the view model lives: each emitted map replaces the
 * overridden keys of the config state, so rows are marked as overrides are set or cleared.
 */
internal class ObserveOverridesJob(private val viewModel: ConfigViewModel) {
    suspend operator fun invoke() {
        viewModel.sourceState.metadata.collect { overrides ->
            viewModel.configState.reduce { state -> state.copy(enabledKeys = overrides.keys.toList()) }
        }
    }
}
