/*
 * Composable wrapper that shows a SnackbarHost bound to the snackbar state it was built with.
 */
package watchlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.snackbar.SnackbarHost

class WatchlistIconComposable(private val icon: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        SnackbarHost(icon)
    }
}
