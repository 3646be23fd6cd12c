/*
 * Wraps a no-argument callback as a Function0 that forwards each call.
 */
package app.pritaza.ui

class ContinueToBankAction(
    private val callback: () -> Unit
): Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
