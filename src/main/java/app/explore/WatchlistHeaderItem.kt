/*
 * Draws the watchlist section header as a row with a label on the left and, only for larger
 * watchlists, a button on the right that shows the item count and goes to the full watchlist
 * through WatchlistSeeAllClick.
 */
package app.explore

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.navigation.route.Route
import app.ui.IconTextButton
import nz.alrevia.app.R
import watchlist.WatchlistUiState

class WatchlistHeaderItem(
    private val watchlist: WatchlistUiState,
    private val onSeeAll: (Route) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.watchlist),
                style = InfoSheetLocals.flag.current.label,
            )
            // The weighted spacer takes all leftover row width, which pushes the button to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The test is strictly greater than ten: with exactly 10 items no button shows, while
            // with 11 it appears and 11 is passed into the string.
            if (watchlist.itemCount > 10) {
                IconTextButton(
                    text = stringResource(R.string.see_all_watchlist, watchlist.itemCount),
                    onClick = WatchlistSeeAllClick(onSeeAll),
                )
            }
        }
    }
}
