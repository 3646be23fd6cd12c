/*
 * Forwards each invocation to the wrapped back callback, as a function object.
 */
package app.ui.toolbar

class BackCallbackInvoker(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback()
}
