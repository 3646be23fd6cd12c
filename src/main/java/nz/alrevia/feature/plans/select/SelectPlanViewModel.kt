/*
 * Backs the plan-selection screen with a SelectPlanState store. Creation starts the plan-load
 * coroutine and a refresh, which sets the subscription status back to Idle and relaunches the
 * wallet, current-plan and plan-list loads.
 */
package nz.alrevia.feature.plans.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.Idle
import kotlinx.coroutines.launch
import app.plansuccess.loadWalletJob
import app.plansuccess.PlanLoadCoroutine
import app.plansuccess.reloadCurrentPlanJob
import app.plansuccess.reloadPlansJob
import app.plansuccess.SelectPlanState
import app.session3.AuthSessionService
import arch.update
import subscription.SubscriptionRepository
import wallet.WalletRepository

class SelectPlanViewModel(
    internal val userRepository: AuthSessionService,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val walletRepository: WalletRepository
) : ViewModel() {
    val state = DefaultStore(SelectPlanState())

    init {
        viewModelScope.launch { PlanLoadCoroutine.load(this@SelectPlanViewModel) }
        refresh()
    }

    fun resetState() {
        state.update { copy(subscriptionState = Idle) }
    }

    fun refresh() {
        resetState()
        // The three loads run as separate viewModelScope coroutines, so they finish in no fixed
        // order and are cancelled when the view model is cleared.
        viewModelScope.launch { loadWalletJob(this@SelectPlanViewModel) }
        viewModelScope.launch { reloadCurrentPlanJob(this@SelectPlanViewModel) }
        viewModelScope.launch { reloadPlansJob(this@SelectPlanViewModel) }
    }
}
