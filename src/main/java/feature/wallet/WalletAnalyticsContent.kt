/*
 * Shows the top-up method picker and wires each choice. Card, instant bank and bank transfer first
 * record a TopUpMethodSelected event with the matching method. They then call the injected
 * callback or push the bank transfer route. The linked-bank option and back press navigate without
 * tracking.
 */
package feature.wallet

import analytics.TopUpMethodSelected
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.SyraViaRoute
import app.navigation.route.addDefaultComposableRoute
import app.banktransfer.TopUpWalletRoute
import nz.alrevia.app.R
import nz.alrevia.core.tracking.AnalyticsViewModel

/**
 * onPritaZa is the handler for the direct-from-bank-account option.
 */
class WalletAnalyticsContent(
    private val onCardTopUp: () -> Unit,
    private val onPritaZa: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // With no owner argument, the view model is scoped to the current back-stack entry.
        val viewModel = hiltViewModel<AnalyticsViewModel>()
        // In each tracked branch the event is recorded before navigation starts, so leaving the
        // screen cannot skip it.
        TopUpWalletRoute(
            onCardTopUp = {
                viewModel.track(TopUpMethodSelected(TopUpMethodSelected.Method.Card))
                onCardTopUp()
            },
            onDirectFromBankAccountTopUp = {
                viewModel.track(TopUpMethodSelected(TopUpMethodSelected.Method.InstantBank))
                onPritaZa()
            },
            onBankTransferTopUp = {
                viewModel.track(TopUpMethodSelected(TopUpMethodSelected.Method.BankTransfer))
                navController.addDefaultComposableRoute(bankTransferRoute())
            },
            onLinkedPritaZa = {
                navController.addDefaultComposableRoute(
                    route = SyraViaRoute(
                        path = "/wallet/linked-bank-topup",
                        titleRes = R.string.title_linked_bank_topup,
                    ),
                )
            },
            onBackPress = { navController.popBackStack() },
        )
    }
}
