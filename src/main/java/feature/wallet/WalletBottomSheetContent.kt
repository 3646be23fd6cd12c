package feature.wallet

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nz.alrevia.feature.wallet.tab.WalletViewModel

/**
 * Wallet bottom sheet sharing the WalletViewModel; closing navigates up.
 */
class WalletBottomSheetContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(sheet: a0.r_2, backStackEntry: NavBackStackEntry, z: w.z1_2) {
        val viewModel = viewModel<WalletViewModel>()
        WalletBottomSheet(
            viewModel = viewModel,
            onClose = { navController.navigateUp() },
        )
    }
}
