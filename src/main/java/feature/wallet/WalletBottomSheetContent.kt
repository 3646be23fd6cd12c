/*
 * Shows the wallet bottom sheet using the WalletViewModel owned by the wallet tab's back-stack
 * entry, so sheet and tab share state. Closing navigates up.
 */
package feature.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.toolbar.SheetState
import nz.alrevia.feature.wallet.tab.WalletViewModel

class WalletBottomSheetContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(sheet: ColumnScope, backStackEntry: NavBackStackEntry, z: SheetState) {
        // getBackStackEntry throws if the wallet route is not on the back stack.
        val viewModel = hiltViewModel<WalletViewModel>(navController.getBackStackEntry(walletRoute().route))
        WalletBottomSheet(
            viewModel = viewModel,
            onClose = { navController.navigateUp() },
        )
    }
}
