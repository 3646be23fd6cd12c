package nz.alrevia.feature.plans.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.Idle
import kotlinx.coroutines.launch
import app.plansuccess.LoadWalletJob
import app.plansuccess.PlanLoadCoroutine
import app.plansuccess.ReloadCurrentPlanJob
import app.plansuccess.ReloadPlansJob
import app.plansuccess.SelectPlanState
import app.session3.AuthSessionService
import subscription.SubscriptionRepository
import wallet.WalletRepository

class SelectPlanViewModel(
    private val userRepository: AuthSessionService,
    private val subscriptionRepository: SubscriptionRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {
    val state = DefaultStore(SelectPlanState())

    init {
        // Launched before refresh() so this coroutine runs alongside the loads that refresh()
        // starts.
        viewModelScope.launch(block = PlanLoadCoroutine(this))
        refresh()
    }

    /**
     * Returns subscriptionState to Idle and leaves the rest of the state untouched.
     */
    fun resetState() {
        state.update { copy(subscriptionState = Idle) }
    }

    /**
     * Clears the subscription state to Idle first, then starts the wallet, current-plan and plans
     * loads as three independent coroutines, which may finish in any order.
     */
    fun refresh() {
        resetState()
        viewModelScope.launch(block = LoadWalletJob(this))
        viewModelScope.launch(block = ReloadCurrentPlanJob(this))
        viewModelScope.launch(block = ReloadPlansJob(this))
    }
}
