package plans.current

import app.arch.executeFlow
import nz.alrevia.feature.plans.current.CurrentPlanViewModel

/**
 * Reloads the plan, copying every loader result, including failures, straight into
 * subscriptionState.
 */
class ReloadCurrentPlanCoroutine(private val model: CurrentPlanViewModel) {
    suspend operator fun invoke() {
        app.arch.executeFlow(
            loader = { model.subscriptionRepository.loadSubscriptionState() },
            state = model.state,
            onResult = {
                copy(subscriptionState = it)
            }
        )
    }
}
