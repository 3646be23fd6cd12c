/*
 * Reads the device's biometric state through androidx BiometricManager and PackageManager to build
 * two things: the ordered sign-in options and a description of the sensor, with the wording used
 * when prompting. Neither method keeps state, and each call queries the system again, so the
 * results follow enrolment changes made between calls.
 */
package activity

import android.content.Context
import android.content.pm.PackageManager
import app.info.BiometricType
import app.info.BiometricsInformation
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import biometrics.AuthenticationType
import loginoptions.LoginOption

/**
 * The ways to sign in next time that this device offers: biometrics when a sensor with an enrolled
 * biometric is there (with a hint to enrol one when the sensor has none), a PIN, and the password.
 */
class ActivityModule {
    /**
     * The options always come in the order biometrics, PIN, password; the biometrics option is
     * there even when it cannot be used, with enabled false.
     */
    fun provideLoginOptions(context: Context): List<LoginOption> {
        val manager = BiometricManager.from(context)
        val strong = manager.canAuthenticate(BIOMETRIC_STRONG)
        val weak = manager.canAuthenticate(BIOMETRIC_WEAK)
        val type =
            when {
                // Strong is checked before weak, so a device that passes both is reported as
                // strong, and one that passes only the weak check is reported as weak.
                strong == BiometricManager.BIOMETRIC_SUCCESS -> AuthenticationType.AUTHENTICATION_TYPE_BIOMETRIC_STRONG
                weak == BiometricManager.BIOMETRIC_SUCCESS -> AuthenticationType.AUTHENTICATION_TYPE_BIOMETRIC_WEAK
                else -> AuthenticationType.AUTHENTICATION_TYPE_UNKNOWN
            }
        // The hint depends on the weak check only. For example, a sensor with no finger or face
        // enrolled returns BIOMETRIC_ERROR_NONE_ENROLLED, so the hint shows while enabled stays
        // false.
        val noneEnrolled = weak == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        val biometrics =
            LoginOption.BiometricsSettings(
                enabled = type != AuthenticationType.AUTHENTICATION_TYPE_UNKNOWN,
                authenticationType = type,
                hint = if (noneEnrolled) "Set up a fingerprint or face unlock in your device settings to sign in with it" else null,
                showHint = noneEnrolled,
            )
        // The PIN option is fixed at PIN_LENGTH, which is four.
        return listOf(LoginOption.Biometrics(biometrics), LoginOption.Pin(PIN_LENGTH), LoginOption.Password)
    }

    /** The device's biometric sensor, whether it can be used now, and the words for prompting with it. */
    fun provideBiometricsInformation(context: Context): BiometricsInformation {
        val features = context.packageManager
        val type =
            when {
                // Fingerprint is checked first, so a device that declares both the fingerprint and
                // the face feature is described as fingerprint.
                features.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> BiometricType.Fingerprint
                features.hasSystemFeature(PackageManager.FEATURE_FACE) -> BiometricType.Face
                else -> BiometricType.Unknown
            }
        // Only the weak authenticator is queried here, so availability and enrolment describe
        // weak-class biometrics.
        val status = BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK)
        val methodName =
            when (type) {
                BiometricType.Fingerprint -> "fingerprint"
                BiometricType.Face -> "face unlock"
                BiometricType.Unknown -> "biometrics"
            }
        // available is false only for absent or unavailable hardware; a sensor with nothing
        // enrolled counts as available but not enrolled.
        return BiometricsInformation(
            type = type,
            available = status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            enrolled = status == BiometricManager.BIOMETRIC_SUCCESS,
            buttonLabel = "Use $methodName",
            methodName = methodName,
            promptMessage = "Confirm it's you with $methodName to sign in",
        )
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
