package app.account

import accountsettings.AccountSettingsScreen
import androidx.compose.runtime.Composable
import app.navigation.route.addDefaultComposableRoute
import g7.h_2
import g7.k_2
import u.i0_2

/**
 * Destination for account settings. It pushes routes onto the navigator and pops the stack on
 * back.
 */
class AccountSettingsDestination(
    private val navigator: k_2,
) {
    @Composable
    operator fun i0_2.invoke(entry: h_2) {
        AccountSettingsScreen(
            onNavigate = { route -> navigator.addDefaultComposableRoute(route) },
            onBack = { navigator.s() },
        )
    }
}
