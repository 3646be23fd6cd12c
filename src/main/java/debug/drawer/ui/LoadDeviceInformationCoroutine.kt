/*
 * Suspends while feeding the user repository's auth state into the UI state, storing each outcome
 * as identityAuthenticated.
 */
package debug.drawer.ui

import app.arch.execute
import nz.alrevia.feature.debug.drawer.DebugViewModel

internal class LoadDeviceInformationCoroutine(private val viewModel: DebugViewModel) {

    suspend operator fun invoke() {
        execute(
            viewModel.userRepository.authState,
            viewModel.uiState
        ) { state, outcome -> state.copy(identityAuthenticated = outcome) }
    }
}
