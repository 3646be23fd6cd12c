package app.plansuccess

import app.arch.executeFlow
import nz.alrevia.feature.plans.select.SelectPlanViewModel

/**
 * Loads subscription options and writes the result into plansInfo on the view model state.
 */
@Suppress("FunctionName")
internal suspend fun reloadPlansJob(model: SelectPlanViewModel) {
    executeFlow(
        action = { model.subscriptionRepository.loadSubscriptionOptions() },
        state = model.state,
        update = { value, result -> value.copy(plansInfo = result) }
    )
}
