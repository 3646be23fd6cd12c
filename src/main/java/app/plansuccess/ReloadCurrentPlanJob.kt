/*
 * Reloads the subscription state from the repository and writes the result into subscriptionState,
 * leaving other fields unchanged.
 */
package app.plansuccess

import app.arch.executeFlow
import nz.alrevia.feature.plans.select.SelectPlanViewModel

@Suppress("FunctionName")
internal suspend fun reloadCurrentPlanJob(model: SelectPlanViewModel) {
    executeFlow(
        { model.subscriptionRepository.loadSubscriptionState() },
        model.state,
        { current, result -> current.copy(subscriptionState = result) }
    )
}
