/*
 * Function object that forwards each no-argument call to the wrapped callback.
 */
package explore.contentcard

class VoidCallbackAdapter(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback()
}
