package app.router

import app.account.accountTabKey
import feature.wallet.walletRoute
import app.navigation.route.Route
import app.navigation.route.addDefaultComposableRoute

internal class RouteNavigationLambda(
    private val routerState: RouterState,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        // The account tab already on the back stack needs no navigation.
        val resolvedRoute =
            if (route == accountTabKey() &&
                routerState.getBackStackEntryOrNull(accountTabKey()) != null
            ) {
                // Returns from invoke, not just from the if, so nothing is navigated.
                return
            } else {
                route
            }
        if (resolvedRoute == walletRoute() &&
            routerState.getBackStackEntryOrNull(walletRoute()) != null
        ) {
            // If the wallet is already on the stack, pops the top entry rather than pushing a
            // second wallet.
            routerState.navController.popBackStack()
        } else {
            // A route without a destination (a custom tab for another host) opens outside the graph.
            routerState.navController.addDefaultComposableRoute(resolvedRoute)
        }
    }
}
