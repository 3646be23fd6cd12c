/*
 * Shows the account settings screen as an animated navigation destination; its navigate callback
 * pushes the requested route with addDefaultComposableRoute, and back pops the stack.
 */
package app.account

import accountsettings.AccountSettingsScreen
import androidx.compose.runtime.Composable
import app.navigation.route.addDefaultComposableRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AccountSettingsDestination(
    private val navigator: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        AccountSettingsScreen(
            onNavigate = { route -> navigator.addDefaultComposableRoute(route) },
            onBack = { navigator.popBackStack() },
        )
    }
}
