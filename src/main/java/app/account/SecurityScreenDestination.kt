package app.account

import androidx.compose.runtime.Composable
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import g7.h_2
import g7.k_2
import app.confirm.SecurityScreen
import u.i0_2

/**
 * Destination for the security screen. On back it flags the entry named by m() for reload before
 * popping.
 */
class SecurityScreenDestination(
    private val onAction: () -> Unit,
    private val navigator: k_2,
) {
    @Composable
    operator fun i0_2.invoke(entry: h_2) {
        SecurityScreen(
            onNavigate = { route -> navigator.addDefaultComposableRoute(route) },
            onBack = {
                // Ask the current entry to reload before leaving
                navigator.m()?.let { it.setShouldReload(true) }
                navigator.s()
            },
            onAction = onAction,
        )
    }
}
