package watchlist

import androidx.compose.material3.s2_2
import androidx.compose.runtime.Composable
import app.ui.snackbar.SnackbarHost

/**
 * Despite the name, this renders a SnackbarHost for the given state.
 */
class WatchlistIconComposable(private val icon: s2_2) {
    @Composable
    operator fun invoke() {
        SnackbarHost(icon)
    }
}
