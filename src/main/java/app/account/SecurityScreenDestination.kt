package app.account

import androidx.compose.runtime.Composable
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.confirm.SecurityScreen

/**
 * Destination for the security screen. On back it flags the previous entry for reload before
 * popping.
 */
class SecurityScreenDestination(
    private val onAction: () -> Unit,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        SecurityScreen(
            navigateTo = { route -> navigator.addDefaultComposableRoute(route) },
            onBackPress = {
                // Ask the entry below to reload once it shows again
                navigator.previousBackStackEntry?.let { it.setShouldReload(true) }
                navigator.popBackStack()
            },
            onDeviceForgotten = onAction,
        )
    }
}
