/*
 * Stores the sort selector's arguments at construction and forwards them unchanged each time the
 * composable is invoked.
 */
package watchlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders the sort selector.
 */
class WatchlistItemsComposable(
    private val sortOrder: SortOrder,
    private val instrumentCount: Int,
    private val onRemove: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // The stored onRemove callback becomes the selector's onClick.
        SortSelector(
            sortOrder = sortOrder,
            instrumentCount = instrumentCount,
            onClick = onRemove,
            modifier = modifier,
        )
    }
}
