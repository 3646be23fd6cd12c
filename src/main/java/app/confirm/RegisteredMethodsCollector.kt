/*
 * Writes each set of methods emitted by the credential stream into registeredMethods. invoke
 * returns only when that flow completes.
 */
package app.confirm

import arch.update
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

internal class RegisteredMethodsCollector(private val viewModel: SecuritySettingsViewModel) {
    suspend operator fun invoke() = viewModel.webAuthnRepository.observeCredentials().collect {
        viewModel.uiState.update { copy(registeredMethods = it) }
    }
}
