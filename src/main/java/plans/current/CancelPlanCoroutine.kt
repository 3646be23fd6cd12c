package plans.current

import app.arch.Success
import arch.executeFlow
import arch.update
import nz.alrevia.feature.plans.current.CurrentPlanViewModel

/**
 * Cancels the subscription; only a successful result also replaces subscriptionState, so a failed
 * cancel leaves the shown plan as it was.
 */
class CancelPlanCoroutine(private val model: CurrentPlanViewModel) {
    suspend operator fun invoke() {
        // The cancel dialog is closed before the request starts, and stays closed whatever the result.
        model.state.update { copy(showCancelDialog = false) }
        executeFlow(
            loader = { model.subscriptionRepository.cancelSubscription() },
            state = model.state,
            onResult = { result ->
                copy(subscriptionCancelResult = result)
                    .let { if (result is Success) it.copy(subscriptionState = result) else it }
            }
        )
    }
}
