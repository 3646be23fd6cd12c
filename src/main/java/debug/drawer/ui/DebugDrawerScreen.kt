/*
 * Builds the debug drawer's main screen from a Hilt-provided DebugViewModel, giving DebugScreen
 * one action object per entry, all built around the same navigator.
 */
package debug.drawer.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import nz.alrevia.feature.debug.drawer.DebugViewModel

@Composable
public fun DebugDrawerScreen(
    navigator: NavHostController
) {
    val viewModel: DebugViewModel = hiltViewModel()
    DebugScreen(
        viewModel = viewModel,
        onChangeEnvironments = OpenEnvironmentsAction(navigator),
        onOpenAppConfiguration = OpenAppConfigAction(navigator),
        onOpenTools = OpenToolsAction(navigator),
        onLaunchInstabug = OpenSystemInfoAction(navigator),
        onBackPress = { ResetDebugLambda(navigator)() }
    )
}
