/*
 * Renders the bank transfer screen as a navigation destination's content, with back press popping
 * the nav controller's back stack.
 */
package feature.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.banktransfer.BankTransferScreen

class WalletPlaceholderContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        BankTransferScreen(
            onBackPress = { navController.popBackStack() },
        )
    }
}
