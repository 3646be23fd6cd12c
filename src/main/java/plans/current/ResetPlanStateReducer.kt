/*
 * Returns both cancel and reactivate results to Idle, leaving subscriptionState and the dialog
 * flags unchanged.
 */
package plans.current

import app.arch.Idle

object ResetPlanStateReducer : (CurrentPlanState) -> CurrentPlanState {
    override fun invoke(state: CurrentPlanState) =
        state.copy(subscriptionCancelResult = Idle, subscriptionReactivateResult = Idle)
}
