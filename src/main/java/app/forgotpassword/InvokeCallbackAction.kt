/*
 * Wraps a no-argument callback as a function object that simply calls it.
 */
package app.forgotpassword

internal class InvokeCallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
