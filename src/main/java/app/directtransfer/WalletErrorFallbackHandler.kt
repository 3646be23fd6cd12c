package app.directtransfer

import androidx.navigation.NavController

/**
 * Fallback error handler: shows the error message and pops back to the wallet.
 */
internal class WalletErrorFallbackHandler(
    private val onError: (String) -> Unit,
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(message: String) {
        // The message is reported before navigating away so it is not lost with the popped
        // screens.
        onError(message)
        navController.popBackStack("wallet", false)
    }
}
