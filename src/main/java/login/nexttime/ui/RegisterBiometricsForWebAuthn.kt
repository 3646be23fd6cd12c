/*
 * Marks the user as verified by biometrics in the WebAuthn repository and stores the result in the
 * next-time view model's state.
 */
package login.nexttime.ui

import nz.alrevia.app.R
import app.arch.Fail
import app.arch.executeFlow
import app.session.auth.AuthenticationMethod
import nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel

internal suspend fun LoginNextTimeViewModel.registerBiometricsForWebAuthn() {
    // The outcome is always saved; only a Fail also sets the unknown-error message, and any other
    // outcome clears it.
    executeFlow(
        { webAuthnRepository.setUserVerified(isVerified = true, method = AuthenticationMethod.Biometric) },
        state,
    ) { state, outcome ->
        state.copy(
            webAuthnRegistration = outcome,
            selectionError = if (outcome is Fail) R.string.error_unknown else null,
        )
    }
}
