/*
 * Shared supplier that answers false on every call, holding no state.
 */
package app.ui.state

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
