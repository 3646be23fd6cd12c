/*
 * Forwards each invocation to the wrapped close callback, as a function object.
 */
package app.ui.toolbar

class CloseCallbackInvoker(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback()
}
