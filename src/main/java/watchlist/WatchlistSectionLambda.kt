/*
 * Wraps a SeeMoreWatchlist call with its captured arguments as a (Composer, Int) lambda; the Int
 * argument is ignored, changed is passed with its lowest bit set, and defaultFlags is passed
 * unchanged.
 */
package watchlist

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class WatchlistSectionLambda(
    private val titleResId: Int,
    private val onAction: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        SeeMoreWatchlist(titleResId, onAction, modifier, composer, changed or 1, defaultFlags)
    }
}
