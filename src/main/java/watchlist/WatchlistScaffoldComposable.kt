package watchlist

import androidx.compose.foundation.layout.PaddingValues as q1_2
import androidx.compose.material3.SnackbarHostState as s2_2
import androidx.compose.runtime.Composable

class WatchlistScaffoldComposable(
    private val onBack: () -> Unit,
    private val snackbarState: s2_2,
    private val content: @Composable (q1_2) -> Unit,
) {
    /**
     * Passes the stored arguments by name, since WatchlistScaffold takes onBack before the
     * snackbar state.
     */
    @Composable
    operator fun invoke() {
        WatchlistScaffold(onBack = onBack, snackbarHostState = snackbarState, content = content)
    }
}
