/*
 * Rebuilds the settings state around freshly read login options.
 */
package app.confirm

import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

internal class LoginOptionsUpdate(private val viewModel: SecuritySettingsViewModel) : (SecuritySettingsState) -> SecuritySettingsState {
    override operator fun invoke(state: SecuritySettingsState): SecuritySettingsState {
        val loginOptions = viewModel.loginOptions.get()
        // Unlike the other updates, this does not copy. Identity, registeredMethods, logout and
        // biometricsRegisteredAsync go back to Idle or empty, and only biometricsInfo is kept.
        return SecuritySettingsState(loginOptions, state.biometricsInfo)
    }
}
