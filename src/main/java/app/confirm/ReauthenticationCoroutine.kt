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
                // Already reauthenticated marks the user verified for Biometric. Otherwise
                // Biometric is saved as a new method.
                if (reauthenticated) {
                    val flow = viewModel.webAuthnRepository.setUserVerified(true, AuthenticationMethod.Biometric)
                    flow
                } else {
                    viewModel.webAuthnRepository.save(AuthenticationMethod.Biometric)
                }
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
