/*
 * Shared do-nothing dismiss callback for callers that must supply one.
 */
package app.plansuccess

internal object NoOpDismiss : () -> Unit {
    override fun invoke() {}
}
