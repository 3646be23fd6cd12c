/*
 * Reactivates the subscription through the view model's repository and writes the outcome into the
 * view model's shared state.
 */
package plans.current

import app.arch.Success
import arch.executeFlow
import arch.update
import nz.alrevia.feature.plans.current.CurrentPlanViewModel

class ReactivatePlanCoroutine(private val model: CurrentPlanViewModel) {
    suspend operator fun invoke() {
        // The reactivate dialog is closed before the request starts and is not reopened
        // afterwards.
        model.state.update { copy(showReactivateDialog = false) }
        // Every result is kept in subscriptionReactivateResult, but subscriptionState is replaced
        // only on Success, so a failed request leaves the subscription shown before it in place.
        executeFlow(
            loader = { model.subscriptionRepository.reactivateSubscription() },
            state = model.state,
            onResult = { result ->
                copy(subscriptionReactivateResult = result)
                    .let { if (result is Success) it.copy(subscriptionState = result) else it }
            }
        )
    }
}
