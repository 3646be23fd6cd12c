/*
 * Click action that passes the inverse of the captured checked value to the callback.
 */
package app.debug.toggle

internal class ToggleUnitAction(
        private val onCheckedChange: (Boolean) -> Unit,
        private val checked: Boolean,
    ) : () -> Unit {
        override fun invoke() {
            onCheckedChange(!checked)
        }
    }
