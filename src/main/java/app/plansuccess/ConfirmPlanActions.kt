/*
 * Two confirmation actions on SelectPlanViewModel: one starts the subscription request, and the
 * other clears the selection along with its result.
 */
package app.plansuccess

import androidx.lifecycle.viewModelScope
import app.arch.Idle
import arch.update
import kotlinx.coroutines.launch
import nz.alrevia.feature.plans.select.SelectPlanViewModel

/**
 * Subscribes to the selected plan in the view model's scope, so the request goes on after the
 * confirm sheet leaves composition; the result lands in subscriptionChangeResult.
 */
fun SelectPlanViewModel.confirmPlan() {
    viewModelScope.launch { subscribeSelectedPlanJob(this@confirmPlan) }
}

/**
 * Drops the selected plan and the last change result, which closes the confirm sheet.
 */
fun SelectPlanViewModel.resetConfirmation() {
    // Both fields change in one update, so no state is published with the plan cleared but the old
    // result still there.
    state.update { copy(selectedPlan = null, subscriptionChangeResult = Idle) }
}
