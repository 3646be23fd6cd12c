/*
 * Shared do-nothing action callback for callers that must supply one.
 */
package app.plansuccess

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
