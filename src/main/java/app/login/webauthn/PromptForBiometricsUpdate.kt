/*
 * State update that sets shouldInvokeSessionHandlers to false, leaving all other fields unchanged.
 */
package app.login.webauthn

internal class PromptForBiometricsUpdate : (WebAuthnLoginState) -> WebAuthnLoginState {
    override fun invoke(state: WebAuthnLoginState): WebAuthnLoginState = state.copy(shouldInvokeSessionHandlers = false)
}
