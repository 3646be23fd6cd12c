/*
 * Carries a biometric kind with its availability, enrollment state and prompt texts.
 */
package app.info

data class BiometricsInformation(
    val type: BiometricType,
    val available: Boolean,
    val enrolled: Boolean,
    val buttonLabel: String,
    val methodName: String,
    val promptMessage: String,
)
