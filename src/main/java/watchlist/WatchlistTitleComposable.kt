/*
 * Renders the watchlist top bar through simpleToolbar, with the title read from string resources
 * during composition and the stored callback and bar value forwarded.
 */
package watchlist

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior as f5_2
import androidx.compose.runtime.Composable
import nz.alrevia.app.R
import androidx.compose.ui.res.stringResource
import toolbar.simpleToolbar

/**
 * The opt-in is needed because TopAppBarScrollBehavior is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class WatchlistTitleComposable(
    private val onBack: () -> Unit,
    private val topBarColors: f5_2,
) {
    @Composable
    operator fun invoke() = simpleToolbar(
        title = stringResource(R.string.watchlist),
        onBackPress = onBack,
        colors = topBarColors,
    )
}
