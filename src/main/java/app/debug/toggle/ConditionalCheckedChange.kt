/*
 * Wraps a checked-change callback so it runs only when enabled; calls made while disabled are
 * dropped.
 */
package app.debug.toggle

internal class ConditionalCheckedChange(
        private val enabled: Boolean,
        private val onCheckedChange: (Boolean) -> Unit,
    ) : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
            if (enabled) onCheckedChange(checked)
        }
    }
