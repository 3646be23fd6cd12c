/*
 * Pairs each subscription result with the change type of the state given at construction, not any
 * later state.
 */
package app.plansuccess

import subscription.SubscriptionState

class ResultStateMapper(private val state: SelectPlanState) :
    Function1<SubscriptionState, Pair<SelectPlanState.PlanChangeType, SubscriptionState>> {
    override fun invoke(result: SubscriptionState): Pair<SelectPlanState.PlanChangeType, SubscriptionState> {
        return state.changeType to result
    }

}
