/*
 * Subscribes to the selected plan, or shows the top-up dialog instead when the wallet is
 * insufficient.
 */
package app.plansuccess

import app.arch.Success
import app.arch.executeFlow
import outcome.map as mapSuccess
import nz.alrevia.feature.plans.select.SelectPlanViewModel

@Suppress("FunctionName")
internal suspend fun subscribeSelectedPlanJob(model: SelectPlanViewModel) {
    val state = model.state
    // One snapshot decides both the branch and the plan ids sent to subscribe.
    val currentState = state.stateFlow.value
    if (currentState.walletInsufficient) {
        model.state.reduce { it.copy(showTopUpDialog = true) }
    } else {
        // No selected plan throws inside the block, while a null current plan id is passed
        // through. Every result sets subscriptionChangeResult, and only Success also updates
        // subscriptionState.
        executeFlow(
            block = {
                val selectedPlanId = currentState.selectedPlan?.id ?: throw Exception("No plan selected")
                val currentPlanId = currentState.currentSubscription?.subscription?.plan?.id
                model.subscriptionRepository.subscribe(selectedPlanId, currentPlanId)
            },
            store = model.state,
            reducer = { current, result ->
                val next = current.copy(subscriptionChangeResult = result.mapSuccess(ResultStateMapper(current)))
                if (result is Success) next.copy(subscriptionState = result)
                else next
            }
        )
    }
}
