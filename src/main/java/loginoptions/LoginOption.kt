package loginoptions

import biometrics.AuthenticationType

/**
 * A way to sign in next time that the app offers; the list of options is built once per screen
 * from what the device supports.
 */
sealed interface LoginOption {

    /**
     * Biometric sign-in; offered only while biometrics.enabled is true.
     */
    data class Biometrics(val biometrics: BiometricsSettings) : LoginOption

    /**
     * Sign-in with a PIN of pinLength digits.
     */
    data class Pin(val pinLength: Int) : LoginOption

    /**
     * Keep signing in with email and password.
     */
    data object Password : LoginOption

    /**
     * What the device offers for biometric sign-in; hint is shown only when showHint is true.
     */
    data class BiometricsSettings(
        val enabled: Boolean,
        val authenticationType: AuthenticationType,
        val hint: String?,
        val showHint: Boolean,
    )
}
