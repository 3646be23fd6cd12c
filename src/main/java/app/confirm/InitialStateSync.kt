/*
 * Passes the user repository's auth state, uiState and SetIdentityUpdate to execute, and
 * SetIdentityUpdate copies each Outcome it is given into the identity field.
 */
package app.confirm

import app.arch.Outcome
import app.arch.execute
import app.auth.model.IdentityAuthenticated as Identity
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

internal class InitialStateSync(private val viewModel: SecuritySettingsViewModel) {
    suspend operator fun invoke() {
        execute(
            viewModel.userRepository.authState,
            viewModel.uiState,
            SetIdentityUpdate,
        )
    }

    /**
     * Replaces only identity. loginRequired in the state is derived from identity, so a new state
     * recomputes it.
     */
    private data object SetIdentityUpdate : (SecuritySettingsState, Outcome<Identity>) -> SecuritySettingsState {
        override operator fun invoke(state: SecuritySettingsState, identity: Outcome<Identity>) = state.copy(
            identity = identity,
        )
    }
}
