/*
 * Separates network-unavailable failures from every other kind.
 */
package flow

enum class FailureKind {
    NetworkUnavailable,
    Other
}
