/*
 * Enumerates three biometric kinds: Fingerprint, Face and Unknown.
 */
package app.info

enum class BiometricType {
    Fingerprint,
    Face,
    Unknown;
}
