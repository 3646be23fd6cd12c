/*
 * Wraps a lambda in a class whose invoke simply runs it.
 */
package topup.card

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
