package debug.drawer.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import nz.alrevia.feature.debug.drawer.DebugViewModel

/**
 * Entry screen of the debug drawer; every section opens as its own navigation destination.
 */
@Composable
public fun DebugDrawerScreen(
    navigator: NavHostController
) {
    // Scoped by Hilt to the current navigation entry.
    val viewModel: DebugViewModel = hiltViewModel()
    DebugScreen(
        viewModel = viewModel,
        onOpenEnvironments = { navigator.navigate(Route.Environments) },
        onOpenAppConfig = { navigator.navigate(Route.AppConfig) },
        onOpenTools = { navigator.navigate(Route.Tools) },
        onOpenSystemInfo = { navigator.navigate(Route.SystemInfo) },
        onReset = { navigator.navigate(Route.Reset) }
    )
}
