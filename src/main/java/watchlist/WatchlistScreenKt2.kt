/*
 * Shows a sheet for picking the watchlist sort order. WatchlistScreen reads the current order from
 * the view model's state flow and passes it to SortSelector. SortSelector draws a header with a
 * back button and a radio group with one item per SortOrder. The chosen item's SortOrder goes back
 * to WatchlistScreen, which reduces it into view-model state and then closes the sheet.
 */
package watchlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.modifier.sheetBase as sheetContent
import nz.alrevia.app.R
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel
import radio.RadioGroup
import app.ui.toolbar.BackButton as SheetBackButton
import app.ui.toolbar.TopBar as SheetHeader

/**
 * The default model lookup casts the local context to ViewModelStoreOwner, so the context must be
 * one, or the cast throws.
 */
@Composable
fun WatchlistScreen(
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    model: WatchlistViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner),
) {
    val sort: WatchlistViewModelState = model.state.stateFlow.collectAsState().value

    // The new order is handed to reduce before onBackPress is called.
    SortSelector(
        onBackPress = onBackPress,
        sortOrder = sort.sort,
        onSortSelected = { sortOrder ->
            model.state.reduce(SortOrderUpdater(sortOrder))
            onBackPress()
        },
        modifier = modifier,
    )
}

@Composable
fun SortSelector(
    onBackPress: () -> Unit,
    sortOrder: SortOrder,
    onSortSelected: (SortOrder) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.sheetContent().padding(bottom = 16.dp)) {
        SheetHeader(
            title = stringResource(R.string.sort_by),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).padding(horizontal = 16.dp),
            leading = { SheetBackButton(onBackPress) },
        )
        val items = remember { SortOrder.values().map { WatchlistSortRadioItem(it) } }
        // first always finds a match, because items has an entry for every SortOrder value; this
        // lookup runs again only when sortOrder changes.
        val selectedItem = remember(sortOrder) { items.first { it.sortOrder == sortOrder } }
        val onItemSelected = remember(onSortSelected) {
            { item: WatchlistSortRadioItem -> onSortSelected(item.sortOrder) }
        }
        RadioGroup(
            items = items,
            selected = selectedItem,
            onSelectionChange = onItemSelected,
        )
    }
}
