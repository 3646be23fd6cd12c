package watchlist

import a0.q1_2
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.n4_2
import androidx.compose.ui.unit.dp
import async.AsyncStateContent
import app.async.Palette
import b0.c_2
import b0.k0_2
import instruments.Instrument
import app.arch.Outcome
import app.arch.Success
import app.ui.search.SearchBar

/**
 * Renders the watchlist once the instrument count has loaded, and [AsyncStateContent] for every
 * other state.
 */
class WatchlistScreenContent(
    private val columnScope: q1_2,
    private val listState: k0_2,
    private val onBack: () -> Unit,
    private val onRefresh: () -> Unit,
    private val state: WatchlistViewModelState,
    private val onInstrumentClick: (Instrument) -> Unit,
    private val onInstrumentRemove: (Instrument) -> Unit,
    private val onSearchChanged: (String) -> Unit,
    private val onSearchClear: (String) -> Unit,
    private val onAdd: () -> Unit,
) {
    @Composable
    operator fun invoke(instrumentCount: Outcome<Int>) {
        // Only a loaded count shows the list; Idle, loading and failure states all go to
        // AsyncStateContent with the retry and back handlers.
        when (instrumentCount) {
            is Success -> {
                val modifier = Modifier.e(columnScope)
                // The search bar and sort selector are the first two list items, so they scroll
                // with the list instead of staying fixed above it.
                c_2.a(
                    modifier = modifier.c(),
                    state = listState,
                    content = {
                        item {
                            val focusManager: n4_2? = k2_2.a(currentComposer)
                            val stickyComposableModifier = Modifier.h(16.dp)
                            // Remembered per focus manager so SearchBar gets the same callback
                            // across recompositions; if no focus manager is available, searching
                            // does nothing.
                            val onSearch: () -> Unit = remember(focusManager) { { focusManager?.a() } }
                            SearchBar(
                                true,
                                searchTerm = state.searchTerm,
                                onSearch = onSearch,
                                onClear = onSearchClear,
                                modifier = stickyComposableModifier,
                            )
                        }
                        item {
                            // The count shown is the full watchlist size from instrumentCount, not
                            // the number of instruments left after filtering.
                            SortSelector(
                                sortOrder = state.sort,
                                instrumentCount = instrumentCount.value,
                                onAdd = onAdd,
                                modifier = Modifier.g(horizontal = 16.dp, vertical = 12.dp),
                            )
                        }
                        WatchlistSection(
                            this,
                            instrumentCount.value,
                            state.filteredInstruments,
                            onInstrumentClick,
                            onInstrumentRemove,
                            state.metadata,
                            onSearchChanged,
                            NoOpAction,
                            NoOpCallback,
                            -1,
                        )
                    },
                )
            }

            else -> AsyncStateContent(instrumentCount, onBack, onRefresh, "Watchlist", palette = Palette.LightDark)
        }
    }
}
