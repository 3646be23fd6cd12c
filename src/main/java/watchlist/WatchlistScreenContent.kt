/*
 * Builds the watchlist screen body from a single WatchlistViewModelState snapshot and callbacks
 * fixed at construction; only the instrument count is supplied at invoke time. When loaded,
 * everything scrolls in one LazyColumn: a search bar, a sort selector, then the entries
 * watchlistSection adds for the filtered instruments. User input leaves only through the
 * callbacks, so nothing here changes state.
 */
package watchlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.async.AsyncStateContent
import app.async.Palette
import distill.model.Instrument
import app.arch.Outcome
import app.arch.Success
import app.ui.search.SearchBar

/**
 * Renders the watchlist once the instrument count has loaded, and [AsyncStateContent] for every
 * other state.
 */
class WatchlistScreenContent(
    private val columnScope: PaddingValues,
    private val listState: LazyListState,
    private val onBack: () -> Unit,
    private val onRefresh: () -> Unit,
    private val state: WatchlistViewModelState,
    private val onInstrumentClick: (Instrument) -> Unit,
    private val onInstrumentRemove: (Instrument) -> Unit,
    private val onSearchChanged: (String) -> Unit,
    private val openPriceNotificationSheet: (String) -> Unit,
    private val onAdd: () -> Unit,
) {
    @Composable
    operator fun invoke(instrumentCount: Outcome<Int>) {
        // Every outcome other than Success goes to AsyncStateContent along with onRefresh and
        // onBack.
        when (instrumentCount) {
            is Success -> {
                // The columnScope padding is applied before fillMaxSize, so the list fills the
                // area inside those insets.
                val modifier = Modifier.padding(columnScope)
                // The caller owns listState, so the scroll position outlives any one instance of
                // this class.
                LazyColumn(
                    modifier = modifier.fillMaxSize(),
                    state = listState,
                    content = {
                        item {
                            // Kept nullable, so the safe call below simply skips clearing focus
                            // when it is null.
                            val focusManager: FocusManager? = LocalFocusManager.current
                            val stickyComposableModifier = Modifier.padding(16.dp)
                            // Keyed on focusManager, the lambda stays the same instance across
                            // recompositions until the manager changes; submitting a search clears
                            // focus.
                            val onSearch: () -> Unit = remember(focusManager) { { focusManager?.clearFocus() } }
                            // The query always reflects state.searchTerm and edits go to
                            // onSearchChanged, so typed text appears only once a new state
                            // carrying it is built.
                            SearchBar(
                                true,
                                query = state.searchTerm,
                                onSearch = onSearch,
                                onQueryChange = onSearchChanged,
                                modifier = stickyComposableModifier,
                            )
                        }
                        item {
                            // Clicking the selector runs onAdd; the count it shows comes from the
                            // Success outcome and need not match how many filtered instruments
                            // follow.
                            SortSelector(
                                sortOrder = state.sort,
                                instrumentCount = instrumentCount.value,
                                onClick = onAdd,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            )
                        }
                        watchlistSection(
                            instrumentCount.value,
                            state.filteredInstruments,
                            onInstrumentRemove,
                            onInstrumentClick,
                            state.metadata,
                            openPriceNotificationSheet,
                            NoOpAction,
                            NoOpCallback,
                            -1,
                        )
                    },
                )
            }

            else -> AsyncStateContent(instrumentCount, onRefresh, onBack, "Watchlist", mode = Palette.LightDark)
        }
    }
}
