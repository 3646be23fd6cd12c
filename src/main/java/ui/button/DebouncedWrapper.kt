/*
 * Routes each call of an action through a Debouncer, with no extra condition.
 */
package ui.button

class DebouncedWrapper(
    private val debouncer: Debouncer,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        debouncer.debounce {
            action()
        }
    }
}
