/*
 * Resets a login state, keeping pinLength, biometricsInformation, availableMethods,
 * shouldInvokeSessionHandlers and attemptCount; pin, both responses, currentMethod and
 * promptForBiometrics return to their constructor defaults.
 */
package app.login.webauthn

internal object ClearSessionUpdate : (WebAuthnLoginState) -> WebAuthnLoginState {
    override fun invoke(state: WebAuthnLoginState): WebAuthnLoginState {
        return WebAuthnLoginState(
            pinLength = state.pinLength,
            biometricsInformation = state.biometricsInformation,
            availableMethods = state.availableMethods,
            shouldInvokeSessionHandlers = state.shouldInvokeSessionHandlers,
            attemptCount = state.attemptCount
        )
    }
}
