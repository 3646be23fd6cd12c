package watchlist

import a0.q1_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.Composable

class WatchlistScaffoldComposable(
    private val onBack: () -> Unit,
    private val snackbarState: s2_2,
    private val content: @Composable (q1_2) -> Unit,
) {
    /**
     * Argument order differs from the constructor: snackbar state first, then onBack, then
     * content.
     */
    @Composable
    operator fun invoke() {
        WatchlistScaffold(snackbarState, onBack, content)
    }
}
