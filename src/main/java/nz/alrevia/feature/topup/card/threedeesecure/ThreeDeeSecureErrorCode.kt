/*
 * The caller receives one of these three names as the failure's kind.
 */
package nz.alrevia.feature.topup.card.threedeesecure

/**
 * The coarse kind of a failed 3-D Secure authentication, returned by name to the caller.
 */
enum class ThreeDeeSecureErrorCode {
    INVALID_REQUEST,
    API_ERROR,
    OTHER,
}
