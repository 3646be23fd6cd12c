package app.account

import accountscreen.AccountScreen
import androidx.compose.runtime.Composable
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.setShouldReload
import app.navigation.route.shouldReload
import g7.h_2
import g7.k_2
import u.i0_2

/**
 * Navigation destination for switching accounts. It forwards the result through onResult after
 * marking its own entry for reload.
 */
class SwitchAccountScreen(
    private val onAction: () -> Unit,
    private val navigator: k_2,
    private val onResult: (Boolean) -> Unit,
) {
    @Composable
    operator fun i0_2.invoke(entry: h_2) {
        // The reload flag is consumed once it has been read
        val shouldReload = entry.shouldReload()
        // Clearing the flag right after reading it means the reload happens once per request, not
        // on every recomposition.
        entry.setShouldReload(false)
        AccountScreen(
            onNavigate = { route -> navigator.addDefaultComposableRoute(route) },
            onBack = onAction,
            onSwitchAccount = { navigator.addDefaultComposableRoute(Route.BaseRoute.createNativeRoute("switchAccount")) },
            shouldReload = shouldReload,
            onResult = { success ->
                entry.setShouldReload(true)
                onResult(success)
            },
        )
    }
}
