/*
 * Lets a suspend caller reload the view model's user repository.
 */
package app.banktransfer

import nz.alrevia.feature.wallet.topup.BankTransferViewModel

class ReloadContinuation(
    val viewModel: BankTransferViewModel
) {
    suspend fun reload() {
        viewModel.userRepository.reload()
    }
}
