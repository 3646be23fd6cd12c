/*
 * Binds one instrument to a click callback; invoking it passes that instrument on and always
 * returns true.
 */
package watchlist

import distill.model.Instrument

internal class ItemClickAction(
    private val onItemClick: (Instrument) -> Unit,
    private val item: Instrument,
) : () -> Boolean {
    override fun invoke(): Boolean {
        onItemClick(item)
        return true
    }
}
