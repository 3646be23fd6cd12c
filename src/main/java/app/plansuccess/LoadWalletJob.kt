package app.plansuccess

import app.arch.executeFlow
import kotlinx.coroutines.flow.first
import nz.alrevia.feature.plans.select.SelectPlanViewModel

/**
 * Refreshes the identity before reading auth state, so the wallet loads for the account of the
 * latest identity; the result lands in wallet.
 */
@Suppress("FunctionName")
internal suspend fun loadWalletJob(model: SelectPlanViewModel) {
    executeFlow(
        action = {
            model.userRepository.fetchIdentity()
            val user = model.userRepository.getAuthState().first()
            model.walletRepository.loadWallet(user.account)
        },
        state = model.state,
        update = { state, result -> state.copy(wallet = result) }
    )
}
