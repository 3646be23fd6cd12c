package debug.drawer.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.debug.tools.DebugToolsScreen

/**
 * Back closes this screen by popping it off the back stack.
 */
internal fun NavGraphBuilder.EnvironmentRouteWrapper(
    route: String,
    navController: NavHostController,
) {
    composable(route) {
        DebugToolsScreen(
            onBackPress = {
                navController.popBackStack()
            },
        )
    }
}
