/*
 * Navigates to the top-up route, passing NavigateHomeAction to navigateTo, then flags the wallet
 * back-stack entry to reload.
 */
package app.router

import app.navigation.route.navigateTo
import app.navigation.route.setShouldReload
import feature.topup.topUpRoute
import feature.wallet.walletRoute

class NavigateToAccountAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        val route = topUpRoute()
        state.navController.navigateTo(route, NavigateHomeAction)
        val wallet = walletRoute()
        val backStackEntry = state.getBackStackEntryOrNull(wallet)
        // With no wallet entry on the back stack, nothing is flagged.
        if (backStackEntry != null) {
            backStackEntry.setShouldReload(true)
        }
    }
}
