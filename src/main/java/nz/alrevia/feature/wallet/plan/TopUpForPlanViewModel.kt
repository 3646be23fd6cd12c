/*
 * Keeps the top-up-for-plan screen state in a DefaultStore and, on creation, hands this view model
 * to TopUpForPlanInitCoroutine inside viewModelScope. topUpWithSubscription reads the signed-in
 * user once and loads that user's wallet.
 */
package nz.alrevia.feature.wallet.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.auth.model.IdentityAuthenticated as Identity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.session3.AuthSessionService
import subscription.SubscriptionRepository
import wallet.topup.TopUpForPlanInitCoroutine
import wallet.topup.TopUpForPlanState
import wallet.Wallet
import wallet.WalletRepository

class TopUpForPlanViewModel(
    private val userRepository: AuthSessionService,
    internal val subscriptionRepository: SubscriptionRepository,
    private val walletRepository: WalletRepository,
) : ViewModel() {

    val uiState = DefaultStore(TopUpForPlanState())

    init {
        viewModelScope.launch {
            TopUpForPlanInitCoroutine(this@TopUpForPlanViewModel)()
        }
    }

    suspend fun topUpWithSubscription(): Wallet {
        // Only the first auth state emitted is taken, and the cast throws unless that state is an
        // authenticated identity.
        val account = userRepository.getAuthState().map { (it as Identity).user }.first()

        return walletRepository.loadWallet(account)
    }
}
