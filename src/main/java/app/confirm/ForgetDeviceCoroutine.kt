package app.confirm

import app.arch.Outcome
import app.arch.execute
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

internal class ForgetDeviceCoroutine(private val viewModel: SecuritySettingsViewModel) {
    /**
     * Forgets this device, which also logs out. Its progress and result go into the logout field,
     * not identity.
     */
    suspend operator fun invoke() = execute(
        { viewModel.authState.forgetDevice() },
        viewModel.uiState,
        SetLogoutUpdate,
    )

    private data object SetLogoutUpdate : (SecuritySettingsState, Outcome<Unit>) -> SecuritySettingsState {
        override operator fun invoke(state: SecuritySettingsState, action: Outcome<Unit>) = state.copy(logout = action)
    }
}
