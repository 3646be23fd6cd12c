/*
 * Reloads the subscription from the repository into the view model's shared state.
 */
package plans.current

import arch.executeFlow
import nz.alrevia.feature.plans.current.CurrentPlanViewModel

class ReloadCurrentPlanCoroutine(private val model: CurrentPlanViewModel) {
    suspend operator fun invoke() {
        // Every result, not only Success, is stored as subscriptionState.
        executeFlow(
            loader = { model.subscriptionRepository.loadSubscriptionState() },
            state = model.state,
            onResult = {
                copy(subscriptionState = it)
            }
        )
    }
}
