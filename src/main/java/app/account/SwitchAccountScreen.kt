/*
 * Shows the account screen and passes it a one-shot reload flag kept on its back stack entry; the
 * flag is set again when monthly plans open. Logout goes to onAction, and switching accounts
 * pushes the switchAccount native route.
 */
package app.account

import accountscreen.AccountScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload

class SwitchAccountScreen(
    private val onAction: () -> Unit,
    private val navigator: NavHostController,
    private val onResult: (Boolean) -> Unit,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The reload flag is consumed once it has been read
        val shouldReload = entry.shouldReload()
        entry.setShouldReload(false)
        AccountScreen(
            navigateTo = { route -> navigator.addDefaultComposableRoute(route) },
            onLogout = onAction,
            onSwitchAccounts = { navigator.addDefaultComposableRoute(Route.BaseRoute.createNativeRoute("switchAccount")) },
            reloadOnStart = shouldReload,
            onOpenMonthlyPlans = { success ->
                entry.setShouldReload(true)
                onResult(success)
            },
        )
    }
}
