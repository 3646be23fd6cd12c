/*
 * Binds one instrument to a string callback, passing the instrument's name and always returning
 * true.
 */
package watchlist

import distill.model.Instrument

internal class StringSelectionAction(
    private val onTitleSelected: (String) -> Unit,
    private val item: Instrument,
) : () -> Boolean {
    override fun invoke(): Boolean {
        onTitleSelected(item.name)
        return true
    }
}
