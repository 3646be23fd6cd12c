/*
 * Immutable login-screen state whose derived values are computed from its fields when each
 * instance is built, so every copy recomputes them; failure alone is a getter.
 */
package app.login.webauthn

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.info.BiometricType
import app.info.BiometricsInformation
import app.session.auth.AuthenticationMethod
import app.auth.model.IdentityAuthenticated as Identity
import app.auth.model.biometricsRequired
import app.auth.model.IdentityResponse as IdentityCheckResponse
import java.security.Signature
import nz.alrevia.feature.login.webauthn.LoginUnrecoverableException
import nz.alrevia.feature.login.webauthn.PinIncorrectAlmostTooManyTimesException
import nz.alrevia.feature.login.webauthn.PinIncorrectException

data class WebAuthnLoginState(
    val pinLength: Int,
    val biometricsInformation: BiometricsInformation,
    val availableMethods: Outcome<Set<AuthenticationMethod>> = Idle,
    val shouldInvokeSessionHandlers: Boolean = true,
    val pin: String = "",
    val attemptCount: Int = 0,
    val webAuthnResponse: Outcome<IdentityCheckResponse> = Idle,
    val verifiedBiometricsSignature: Outcome<Signature> = Idle,
    val currentMethod: AuthenticationMethod? = null,
    val promptForBiometrics: Boolean = false,
) {
    /**
     * Empty when availableMethods carries no value.
     */
    val resolvedMethods = availableMethods.value.orEmpty()
    val biometricsRequired = (webAuthnResponse.value as? Identity)?.biometricsRequired ?: false

    // Error of a failed WebAuthn response, else of a failed biometrics signature
    private val failure: Throwable?
        get() = (webAuthnResponse as? Fail)?.error ?: (verifiedBiometricsSignature as? Fail)?.error
    /**
     * True for either PIN exception, whether it came from the WebAuthn response or the biometrics
     * signature; pinIncorrectError is that error, else null.
     */
    val pinIncorrect = failure is PinIncorrectException ||
            failure is PinIncorrectAlmostTooManyTimesException
    val pinIncorrectError = failure?.takeIf { pinIncorrect }

    /**
     * Success and non-PIN failures also count as loading, so only Idle or a PIN failure clears it;
     * e.g. Fail(PinIncorrectException) gives false.
     */
    val isLoading = webAuthnResponse is Loading
            || webAuthnResponse is Success
            || (webAuthnResponse is Fail && !pinIncorrect)

    val biometricsData: BiometricType? = if (resolvedMethods.contains(AuthenticationMethod.Biometric)) {
        biometricsInformation.type
    } else {
        null
    }

    /**
     * Five or more attempts: 4 gives false, 5 gives true.
     */
    val attemptLimitReached = attemptCount >= 5

    /**
     * Null unless the WebAuthn response failed with LoginUnrecoverableException.
     */
    val unrecoverableError = (webAuthnResponse as? Fail)?.error as? LoginUnrecoverableException

    val biometricAvailable = availableMethods.value?.contains(AuthenticationMethod.Biometric) ?: false
}
