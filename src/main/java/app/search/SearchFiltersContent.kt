/*
 * Computes a result count for each filter category, then renders the category tabs with those
 * counts. Components count distinct appearances per group, so group A with keys x, x, y and group
 * B with x give 2 + 1 = 3. The colors and typography totals come from KeyValueStore.countItems.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.ListCallbacks
import callbacks.ListEvent
import filters.CategoryTabs
import model.EntryModel
import model.FilterCategory
import model.GroupModel
import app.model.ItemModel
import app.model.ListState

internal class SearchFiltersContent(
    private val changedFlags: Int,
    private val filterState: MutableState<ListState>,
    private val searchConfig: ListCallbacks,
    private val groupedResults: Map<String, List<ItemModel>>,
    private val resultsByGroup: Map<String, List<GroupModel>>,
    private val typographyByKey: Map<String, List<EntryModel>>,
) : (ListEvent, Composer?, Int) -> Unit {

    override fun invoke(
        it: ListEvent,
        composer: Composer?,
        i: Int,
    ) {
        // Items are counted once per distinct appearance within each group.
        val componentsTotal =
            groupedResults.entries
                .flatMap { (_, items) ->
                    items.distinctBy { it.appearanceKey() }
                }
                .size
        // Colors are counted over the GroupModel lists keyed by group name.
        val colorsTotal = KeyValueStore.countItems(resultsByGroup)
        val typographyTotal = KeyValueStore.countItems(typographyByKey)
        // toMap on a list of pairs keeps the order components, colors, typography.
        val countsByCategory =
            listOf(
                FilterCategory.COMPONENTS to componentsTotal,
                FilterCategory.COLORS to colorsTotal,
                FilterCategory.TYPOGRAPHY to typographyTotal,
            ).toMap()
        // Flags are shifted right by 12, masked with 0xe and ORed with 0x240, so 0x6000 gives
        // 0x246.
        CategoryTabs.categoryTabs(
            changedFlags shr 12 and 0xe or 0x240,
            composer,
            filterState,
            searchConfig,
            countsByCategory,
        )
    }
}
