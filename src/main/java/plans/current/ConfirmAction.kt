/*
 * Wraps a no-argument callback so that invoking this object runs it.
 */
package plans.current

class ConfirmAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
