/*
 * Adapts a Boolean callback into a no-argument function that always passes true.
 */
package app.confirm

internal class CallbackWithTrue(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
