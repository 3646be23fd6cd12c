package plans.current

import app.arch.Success
import app.arch.executeFlow
import nz.alrevia.feature.plans.current.CurrentPlanViewModel

/**
 * Reactivates the subscription; only a successful result also replaces subscriptionState, while
 * failures are kept in subscriptionReactivateResult alone.
 */
class ReactivatePlanCoroutine(private val model: CurrentPlanViewModel) {
    suspend operator fun invoke() {
        // The change-date display is hidden before the request starts and is not restored
        // afterwards.
        model.state.async { copy(showChangeDate = false) }
        app.arch.executeFlow(
            loader = { model.subscriptionRepository.reactivateSubscription() },
            state = model.state,
            onResult = { result ->
                copy(subscriptionReactivateResult = result)
                    .let { if (result is Success) it.copy(subscriptionState = result) else it }
            }
        )
    }
}
