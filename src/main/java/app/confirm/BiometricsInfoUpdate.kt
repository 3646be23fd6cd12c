/*
 * Copies the state with biometricsInfo replaced by a fresh read from the view model's provider,
 * and leaves every other field as it was.
 */
package app.confirm

import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

internal class BiometricsInfoUpdate(private val viewModel: SecuritySettingsViewModel) : (SecuritySettingsState) -> SecuritySettingsState {
    override operator fun invoke(state: SecuritySettingsState) = state.copy(
        biometricsInfo = viewModel.biometricsInfoProvider.get(),
    )
}
