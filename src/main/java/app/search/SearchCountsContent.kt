/*
 * Lambda that takes a composer and renders CategoryTabs.categoryTabs with the per-category counts
 * it was given plus the captured state and callbacks.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.ListCallbacks
import filters.CategoryTabs
import model.FilterCategory
import app.model.ListState

internal class SearchCountsContent(
    private val changedFlags: Int,
    private val filterState: MutableState<ListState>,
    private val searchConfig: ListCallbacks,
    private val countsByCategory: Map<FilterCategory, Int>,
) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer: Composer?,
        i: Int,
    ) {
        // Flags arrive with bit 0 set, so 0x8 becomes 0x9; the Int parameter is not passed on.
        CategoryTabs.categoryTabs(
            changedFlags or 1,
            composer,
            filterState,
            searchConfig,
            countsByCategory,
        )
    }
}
