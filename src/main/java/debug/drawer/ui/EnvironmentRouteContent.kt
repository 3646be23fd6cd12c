/*
 * Registers a navigation destination at the given route that shows ConfigScreenContent, whose back
 * action pops the back stack.
 */
package debug.drawer.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import config.ConfigScreenContent

internal fun NavGraphBuilder.EnvironmentRouteContent(
    route: String,
    navController: NavHostController,
) {
    composable(route) {
        ConfigScreenContent(
            onBack = { navController.popBackStack() },
        )
    }
}
