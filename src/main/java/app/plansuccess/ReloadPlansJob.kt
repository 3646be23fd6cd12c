/*
 * Reloads the available subscription options and writes the result into plansInfo, leaving the
 * rest of the state unchanged.
 */
package app.plansuccess

import app.arch.executeFlow
import nz.alrevia.feature.plans.select.SelectPlanViewModel

@Suppress("FunctionName")
internal suspend fun reloadPlansJob(model: SelectPlanViewModel) {
    executeFlow(
        block = { model.subscriptionRepository.loadSubscriptionOptions() },
        store = model.state,
        reducer = { value, result -> value.copy(plansInfo = result) }
    )
}
