/*
 * Starts one reload of the Explore view model when the entry's reload flag is set, then clears
 * that flag.
 */
package app.explore.graph

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.explore.reloadExploreJob
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import kotlinx.coroutines.launch
import nz.alrevia.feature.explore.tab.ExploreViewModel

internal class ExploreRefreshEffect(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: ExploreViewModel,
) {
    operator fun invoke() {
        if (backStackEntry.shouldReload()) {
            viewModel.viewModelScope.launch { viewModel.reloadExploreJob() }
            // Cleared right after the launch, not when the job ends, so a rerun during the reload
            // starts nothing new.
            backStackEntry.setShouldReload(false)
        }
    }
}
