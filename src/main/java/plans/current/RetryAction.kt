/*
 * Wraps a no-argument callback; invoking this object runs it unchanged.
 */
package plans.current

class RetryAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
