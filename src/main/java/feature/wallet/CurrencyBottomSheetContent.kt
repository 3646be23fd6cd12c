/*
 * Renders the currency info sheet for a back-stack entry. The currency comes from the entry's
 * "currency" argument, and the view model belongs to the wallet tab's entry. The exchange action
 * opens the exchange-money screen after trimming the stack back to the wallet tab.
 */
package feature.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.SyraViaRoute
import app.navigation.route.navigateTo
import app.ui.toolbar.SheetState
import app.wallet.currencyinfo.CurrencyInfoSheet
import network.model.Currency as BillingCycle
import nz.alrevia.app.R
import nz.alrevia.feature.wallet.tab.WalletViewModel

class CurrencyBottomSheetContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(sheet: ColumnScope, backStackEntry: NavBackStackEntry, z: SheetState) {
        // Scoping to the wallet tab's entry gives this sheet the same WalletViewModel instance as
        // that entry. getBackStackEntry throws if the wallet route is not on the back stack.
        val viewModel: WalletViewModel = hiltViewModel(navController.getBackStackEntry(walletRoute().route))
        // Same arguments as the route declares; the list is built but not used here
        val navArguments = listOf(
            navArgument("currency") {
                defaultValue = "NZD"
            },
        )
        // A missing bundle or key falls back to NZD. A present value must be an exact enum
        // constant name, because valueOf throws for anything else.
        val currency = backStackEntry.arguments?.getString("currency")?.let {
            BillingCycle.valueOf(it)
        } ?: BillingCycle.NZD
        CurrencyInfoSheet(
            currency = currency,
            onExchangeMoney = {
                navController.navigateTo(
                    route = SyraViaRoute(
                        path = "wallet/exchange-money",
                        titleRes = R.string.item_exchange_money,
                    ),
                ) {
                    // Without inclusive, the wallet entry stays, and everything above it,
                    // including this sheet, is removed before the exchange screen is pushed.
                    popUpTo(walletRoute().route)
                }
            },
            viewModel = viewModel,
        )
    }
}
