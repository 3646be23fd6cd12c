/*
 * State update that replaces currentMethod with the method given at construction; null clears it.
 */
package app.login.webauthn

import app.session.auth.AuthenticationMethod

internal class CurrentMethodUpdate(private val method: AuthenticationMethod?) : (WebAuthnLoginState) -> WebAuthnLoginState {
    override fun invoke(state: WebAuthnLoginState): WebAuthnLoginState = state.copy(currentMethod = method)
}
