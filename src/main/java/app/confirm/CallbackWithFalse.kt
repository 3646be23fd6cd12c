/*
 * Adapts a Boolean callback into a no-argument function that always passes false.
 */
package app.confirm

internal class CallbackWithFalse(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(false)
    }
}
