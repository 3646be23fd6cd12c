package app.plansuccess

import app.retail.model.SubscriptionPlan as Plan

/**
 * This defines [wallet] to be the [SelectPlanState.selectedPlan]
 */
class WalletUpdate internal constructor(private val wallet: Plan) : (SelectPlanState) -> SelectPlanState {
    /**
     * Stores the given plan as selectedPlan, leaving other fields unchanged.
     */
    override fun invoke(current: SelectPlanState) = current.copy(selectedPlan = wallet)
}
