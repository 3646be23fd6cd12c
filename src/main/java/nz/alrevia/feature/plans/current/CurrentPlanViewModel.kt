/*
 * Holds the current-plan screen state in a store. On creation it keeps the identity in step with
 * the auth session, resets the plan state, then reloads the current plan through a coroutine that
 * receives this view model.
 */
package nz.alrevia.feature.plans.current

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import arch.update
import kotlinx.coroutines.flow.filterNotNull
import plans.current.CurrentPlanState
import plans.current.ReloadCurrentPlanCoroutine
import plans.current.ResetPlanStateReducer
import kotlinx.coroutines.launch
import app.session3.AuthSessionService
import subscription.SubscriptionRepository

class CurrentPlanViewModel(
    internal val subscriptionRepository: SubscriptionRepository,
    private val userRepository: AuthSessionService
) : ViewModel() {
    val state = DefaultStore(CurrentPlanState())

    init {
        viewModelScope.launch {
            // Null auth states are filtered out, so they never clear an identity already copied
            // into state.
            userRepository.getAuthState().filterNotNull().execute(state) { identity -> copy(identity = identity) }
        }
        state.update(ResetPlanStateReducer)
        viewModelScope.launch { ReloadCurrentPlanCoroutine(this@CurrentPlanViewModel)() }
    }
}
