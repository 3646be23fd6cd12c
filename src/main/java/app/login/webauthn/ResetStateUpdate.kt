/*
 * State update that clears promptForBiometrics, leaving all other fields unchanged.
 */
package app.login.webauthn

internal object ResetStateUpdate : (WebAuthnLoginState) -> WebAuthnLoginState {
    override fun invoke(state: WebAuthnLoginState): WebAuthnLoginState = state.copy(
        promptForBiometrics = false
    )
}
