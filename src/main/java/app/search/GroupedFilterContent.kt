/*
 * Lambda that takes a composer and forwards its captured filter state, callbacks and grouped
 * filters to ResultLists.filtersList along with that composer.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.ListCallbacks
import app.model.ItemModel
import app.model.ListState

internal class GroupedFilterContent(
    private val changedFlags: Int,
    private val filterState: MutableState<ListState>,
    private val searchConfig: ListCallbacks,
    private val groupedFilters: Map<String, List<ItemModel>>,
) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer: Composer?,
        i: Int,
    ) {
        // Sets the lowest bit of the captured flags before forwarding, so 0x10 becomes 0x11; the
        // Int argument is not passed on.
        ResultLists.filtersList(
            changedFlags or 1,
            composer,
            filterState,
            searchConfig,
            groupedFilters,
        )
    }
}
