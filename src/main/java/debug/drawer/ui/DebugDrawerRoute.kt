/*
 * Route-level composable that obtains a Hilt-scoped DebugViewModel and wires EnvironmentScreen's
 * callbacks: back pops the stack, selecting an environment calls onDismiss, and adding one
 * navigates to "add-environment".
 */
package debug.drawer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import nz.alrevia.feature.debug.drawer.DebugViewModel
import app.navigation.route.Route
import app.navigation.route.navigateTo

@Composable
public fun DebugDrawerRoute(
    navigator: NavHostController,
    onDismiss: () -> Unit,
) {
    val viewModel: DebugViewModel = hiltViewModel()
    EnvironmentScreen(
        viewModel = viewModel,
        onBackPress = { navigator.popBackStack() },
        onEnvironmentSelected =
            remember(onDismiss) {
                {
                    onDismiss()
                }
            },
        onAddCustomEnvironment = { navigator.navigateTo(Route.BaseRoute.createNativeRoute("add-environment")) },
    )
}
