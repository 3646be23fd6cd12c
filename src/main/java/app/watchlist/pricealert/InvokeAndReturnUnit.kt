/*
 * Wraps an action as a function object that just runs it.
 */
package app.watchlist.pricealert

internal class InvokeAndReturnUnit(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
