/*
 * Wraps a callback so that invoking this object simply runs it.
 */
package app.pritaza.ui

class InvokeCallbackLambda(
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
