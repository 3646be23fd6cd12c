/*
 * Hosts the wallet screen and routes its callbacks. Generic routes and currency info are pushed
 * with addDefaultComposableRoute. Transactions open a SyraViaRoute built from the item, after
 * trimming the stack back to the wallet tab. The filter opens a native "wallet/filter" route. A
 * reload flag on the back-stack entry drives a forced refresh.
 */
package feature.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.navigateTo
import app.navigation.route.shouldReload
import app.navigation.route.setShouldReload
import app.navigation.SyraViaRoute
import app.navigation.route.Route
import app.wallet.currencyinfo.WalletRoute
import nz.alrevia.feature.wallet.tab.WalletViewModel

class WalletComposableContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // With no owner argument, this view model is scoped to this back-stack entry.
        val viewModel: WalletViewModel = hiltViewModel()
        // Refresh once when the entry was flagged for reload
        LaunchedEffect(backStackEntry) {
            if (backStackEntry.shouldReload()) {
                viewModel.refresh(forceFetch = true)
                // Clearing the flag after refreshing means a later relaunch for the same entry
                // skips the fetch until something sets the flag again.
                backStackEntry.setShouldReload(false)
            }
        }
        WalletRoute(
            navigateTo = { route ->
                navController.addDefaultComposableRoute(route)
            },
            onInfoClick = { currency ->
                navController.addDefaultComposableRoute(CurrencyBalanceInfoRoute(currency))
            },
            onTransactionClick = { item ->
                navController.navigateTo(
                    route = SyraViaRoute(
                        path = item.path,
                        titleValue = item.description ?: item.title,
                    ),
                ) {
                    // The wallet tab entry is kept and anything stacked above it is dropped before
                    // the transaction screen is pushed.
                    popUpTo(walletRoute().route)
                }
            },
            onChangeFilter = {
                navController.addDefaultComposableRoute(
                    route = Route.BaseRoute.createNativeRoute(route = "wallet/filter"),
                )
            },
            model = viewModel,
        )
    }
}
