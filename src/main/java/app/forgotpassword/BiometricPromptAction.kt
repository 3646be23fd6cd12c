/*
 * Turns a successful biometric login into a dismissal for a session timeout; otherwise it reports
 * false to the failure callback.
 */
package app.forgotpassword

internal class BiometricPromptAction(
    private val state: LoginWithWebAuthnRoute.RouteArguments,
    private val onSuccess: () -> Unit,
    private val onFailure: (isFallback: Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (state.forSessionTimeout) {
            onSuccess()
        } else {
            onFailure(false)
        }
    }
}
