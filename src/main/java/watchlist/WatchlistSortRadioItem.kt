/*
 * Radio-group entry for one SortOrder; as a data class, two items are equal when their sortOrder
 * is equal.
 */
package watchlist

import androidx.compose.runtime.Composable
import radio.RadioItem

internal data class WatchlistSortRadioItem(
    val sortOrder: SortOrder,
) : RadioItem {
    @get:Composable
    override val label: String get() = sortOrder.label()
}
