/*
 * Constant predicate object that returns false on every call.
 */
package app.ui.state

object FalseFlagProvider : () -> Boolean {
    override fun invoke() = false
}
