/*
 * Feeds the repository's credential observation through execute, storing its outcome in the
 * state's availableMethods.
 */
package app.login.webauthn

import app.arch.execute
import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel

internal suspend fun WebAuthnLoginViewModel.collectInitialState() {
    val loginState = webAuthnRepository.observeCredentials()
    execute(loginState, state) { current, outcome -> current.copy(availableMethods = outcome) }
}
