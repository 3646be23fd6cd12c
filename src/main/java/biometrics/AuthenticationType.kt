/*
 * Gives the biometric sign-in code a closed set of sensor classes to branch on, with a fallback
 * case.
 */
package biometrics

/**
 * Class of biometric sensor the device signs in with: a strong one (a fingerprint), a weak one (face
 * unlock), or one that cannot be told.
 */
enum class AuthenticationType {
    AUTHENTICATION_TYPE_BIOMETRIC_STRONG,
    AUTHENTICATION_TYPE_BIOMETRIC_WEAK,
    AUTHENTICATION_TYPE_UNKNOWN,
}
