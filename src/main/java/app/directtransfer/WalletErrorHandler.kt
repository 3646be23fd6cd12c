package app.directtransfer

import androidx.navigation.NavController

/**
 * Error handler: shows the error message and pops back to the wallet.
 */
internal class WalletErrorHandler(
    private val onError: (String) -> Unit,
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(message: String) {
        onError(message)
        // Pops to the wallet destination and keeps it; nothing is popped if wallet is not on the
        // back stack.
        navController.popBackStack("wallet", false)
    }
}
