/*
 * Forwards each invocation, unchanged, to the wrapped no-argument callback.
 */
package app.pritaza.ui

class RetryAction(
    private val callback: () -> Unit
): Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
