/*
 * Wraps an EmptyWatchlist call as a (Composer, Int) lambda; the Int argument is ignored, and
 * changed is passed on with its lowest bit set.
 */
package watchlist

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class WatchlistBarLambda(
    private val onBackPress: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        EmptyWatchlist(onBackPress, modifier, composer, changed or 1, defaultFlags)
    }
}
