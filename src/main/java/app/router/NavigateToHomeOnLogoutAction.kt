/*
 * Adds the elteTiaRoute destination as a default composable route, then flags the wallet
 * back-stack entry to reload.
 */
package app.router

import app.directtransfer.elteTiaRoute
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.setShouldReload
import feature.wallet.walletRoute

class NavigateToHomeOnLogoutAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val route = elteTiaRoute()
        state.navController.addDefaultComposableRoute(route)
        val destination = walletRoute()
        val backStackEntry = state.getBackStackEntryOrNull(destination)
        // The lookup gives null when the wallet is not on the back stack, and the reload flag is
        // then skipped.
        if (backStackEntry != null) {
            backStackEntry.setShouldReload(true)
        }
    }
}
