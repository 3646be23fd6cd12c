/*
 * Lays out a lazy column with a 1 dp spacer, then for each section a sticky header followed by
 * that section's rows, then a 64 dp bottom spacer.
 */
package debug.config

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SnackbarConfigList(
    configItems: List<OverridableConfigItem>,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
    ) {
        item(content = SnackbarListSingletons.divider)
        // groupBy keeps sections in the order they first appear and keeps items in their original
        // order within each section.
        val groupedItems = configItems.groupBy { it.groupedItem.section }
        groupedItems.onEach { (key, value) ->
            stickyHeader(key = key) {
                // The header's key and its title are the same section name, so HasKeyLambda can
                // find this header among the visible items by its title.
                with(
                    StickyHeaderLambda(
                        lazyListState = lazyListState,
                        title = key,
                    ),
                ) {
                    invoke()
                }
            }
            items(
                count = value.size,
                key = ItemKeyLambda(value),
            ) { index ->
                with(
                    ConfigItemLambda(
                        configItems = value,
                    ),
                ) {
                    invoke(index)
                }
            }
        }
        item(content = SnackbarListSingletons.spacer)
    }
}
