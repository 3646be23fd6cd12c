/*
 * Binds one instrument to a selection callback so it can be invoked without arguments.
 */
package watchlist

import distill.model.Instrument

internal class ItemSelectionAction(
    private val onItemSelected: (Instrument) -> Unit,
    private val item: Instrument,
) : () -> Unit {
    override fun invoke() = onItemSelected(item)
}
