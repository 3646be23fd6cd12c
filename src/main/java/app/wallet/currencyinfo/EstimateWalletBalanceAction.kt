/*
 * Passes wallet.estimateBalance to execute with the view model's uiState, and a reducer that
 * copies the result into walletBalance.
 */
package app.wallet.currencyinfo

import app.arch.execute
import nz.alrevia.feature.wallet.tab.WalletViewModel
import wallet.Wallet

class EstimateWalletBalanceAction(
    private val viewModel: WalletViewModel,
    private val wallet: Wallet
) {
    suspend fun estimate() {
        execute(
            { wallet.estimateBalance() }, viewModel.uiState
        ) {
            copy(walletBalance = it)
        }
    }
}
