package app.confirm

import app.arch.Fail
import app.arch.Outcome
import app.arch.execute
import app.session.auth.AuthenticationMethod
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel

/**
 * registeredMethods is the set passed in by the caller, restored if the save or verification
 * fails.
 */
internal class ReauthenticationCoroutine(
    private val viewModel: SecuritySettingsViewModel,
    private val reauthenticated: Boolean,
    private val registeredMethods: Set<AuthenticationMethod>,
) {
    suspend operator fun invoke() {
        execute(
            {
                // Registers a user-verified (biometric) key, the first time and again once
                // reauthenticated: setUserVerified is the repository's registration (save
                // deregisters).
                viewModel.webAuthnRepository.setUserVerified(true, AuthenticationMethod.Biometric)
            },
            viewModel.uiState
        ) { outcome: Outcome<Unit> ->
            // On failure the previously registered methods are restored
            copy(
                registeredMethods = if (outcome is Fail) this@ReauthenticationCoroutine.registeredMethods else registeredMethods,
                biometricsRegisteredAsync = outcome,
            )
        }
    }
}
