/*
 * An object whose invocation does nothing, for wherever a () -> Unit is expected.
 */
package app.groups.ui

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
