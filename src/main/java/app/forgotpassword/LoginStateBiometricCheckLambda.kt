/*
 * Checks biometric availability for each login state, then stamps biometricsDeregistered with the
 * pending flag that this check has just set.
 */
package app.forgotpassword

import kotlinx.coroutines.delay

internal class LoginStateBiometricCheckLambda(
    private val integration: DefaultLoginIntegration,
) {
    suspend operator fun invoke(state: LoginController.LoginState): LoginController.LoginState {
        integration.syncBiometrics(state.registeredMethods)
        delay(1)
        return state.copy(biometricsDeregistered = integration.biometricPending)
    }
}
