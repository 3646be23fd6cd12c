/*
 * Stores the given attempt count into the view model's state.
 */
package app.login.webauthn

import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel

internal suspend fun WebAuthnLoginViewModel.collectAttemptCount(attemptCount: Int) {
    state.reduce { it.copy(attemptCount = attemptCount) }
}
