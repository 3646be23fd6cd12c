/*
 * Renders WatchlistScreen with one back-press callback, which pops the top back stack entry
 * through DismissBottomSheetAction.
 */
package app.explore.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import watchlist.WatchlistScreen as WatchlistBottomSheet

internal class ExploreBottomSheetContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        WatchlistBottomSheet(
            onBackPress = DismissBottomSheetAction(navController),
        )
    }
}
