/*
 * Loads the wallet into the select-plan state: calls fetchIdentity, waits for the first non-null
 * auth state, loads that user's wallet, and stores the result in wallet.
 */
package app.plansuccess

import app.arch.executeFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import nz.alrevia.feature.plans.select.SelectPlanViewModel

@Suppress("FunctionName")
internal suspend fun loadWalletJob(model: SelectPlanViewModel) {
    executeFlow(
        block = {
            model.userRepository.fetchIdentity()
            val user = model.userRepository.getAuthState().filterNotNull().first()
            model.walletRepository.loadWallet(user.user)
        },
        store = model.state,
        reducer = { state, result -> state.copy(wallet = result) }
    )
}
