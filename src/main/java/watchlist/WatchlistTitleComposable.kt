package watchlist

import androidx.compose.material3.f5_2
import androidx.compose.runtime.Composable
import nz.alrevia.app.R
import resources.stringResource
import toolbar.simpleToolbar

class WatchlistTitleComposable(
    private val onBack: () -> Unit,
    private val topBarColors: f5_2,
) {
    /**
     * Title comes from the watchlist string resource; back navigation and bar colours come from
     * the caller.
     */
    @Composable
    operator fun invoke() = simpleToolbar(
        title = stringResource(R.string.watchlist),
        onBack = onBack,
        colors = topBarColors,
    )
}
