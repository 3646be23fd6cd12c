/*
 * Click handler for Button that passes each tap through a Debouncer and calls the action only
 * while enabled is false.
 */
package ui.button

class DebouncedAction(
    private val debouncer: Debouncer,
    private val enabled: Boolean,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        debouncer.debounce {
            if (!enabled) {
                action()
            }
        }
    }
}
