package app.explore.graph

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.setShouldReload
import app.navigation.SyraViaRoute as syraViaRoute

/**
 * Opens the search web view and marks the Explore entry to reload when the user comes back.
 */
internal class NavigateToSearchAction(
    private val backStackEntry: NavBackStackEntry,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Set before navigating so the flag is already stored when this entry is shown again.
        backStackEntry.setShouldReload(true)
        // SyraViaRoute has no enter/exit animation or modal option yet, so it opens as a plain
        // web page.
        val route = syraViaRoute(
            path = "/invest/search",
        )
        navController.addDefaultComposableRoute(route)
    }
}
