/*
 * Wraps a plain callback as a Function0 that calls it on every invoke.
 */
package debug.drawer.ui

internal class InvokeCallbackAction(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() = callback()
}
