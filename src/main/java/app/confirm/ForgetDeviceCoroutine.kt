package app.confirm

import app.arch.Outcome
import arch.execute
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

internal class ForgetDeviceCoroutine(private val viewModel: SecuritySettingsViewModel) {
    /**
     * Refreshes the session. Its progress and result go into the logout field, not identity.
     */
    suspend operator fun invoke() = execute(
        { viewModel.authState.refreshSession() },
        viewModel.uiState,
        SetLogoutUpdate,
    )

    private data object SetLogoutUpdate : (SecuritySettingsState, Outcome<Unit>) -> SecuritySettingsState {
        override operator fun invoke(state: SecuritySettingsState, action: Outcome<Unit>) = state.copy(logout = action)
    }
}
