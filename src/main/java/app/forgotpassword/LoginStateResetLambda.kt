/*
 * Clears the loading flag and the pending biometric result after every emitted login state.
 */
package app.forgotpassword

internal class LoginStateResetLambda(
    private val integration: DefaultLoginIntegration,
) {
    suspend operator fun invoke() {
        integration.loading.value = false
        integration.biometricPending = false
    }
}
