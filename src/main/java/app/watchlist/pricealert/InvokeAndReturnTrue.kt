/*
 * Wraps a Unit action as a callback that returns true.
 */
package app.watchlist.pricealert

internal class InvokeAndReturnTrue(private val action: () -> Unit) : () -> Any {
    override fun invoke(): Any {
        action()
        return true
    }
}
