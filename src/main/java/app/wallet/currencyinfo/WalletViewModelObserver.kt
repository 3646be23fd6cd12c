/*
 * Subscribes to the user repository's identity stream and, through execute, stores each result in
 * the identity field of uiState.
 */
package app.wallet.currencyinfo

import app.arch.execute
import app.session3.observeIdentity
import nz.alrevia.feature.wallet.tab.WalletViewModel

class WalletViewModelObserver(
    private val viewModel: WalletViewModel
) {
    suspend fun observe() {
        viewModel.userRepository.observeIdentity().execute(
            viewModel.uiState
        ) {
            copy(identity = it)
        }
    }
}
