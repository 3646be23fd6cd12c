package wallet.topup

import app.arch.Outcome

/**
 * Reducer function for mapping [Outcome] of [RequiredState] to [TopUpForPlanState] to show to the UI
 */
internal object TopUpForPlanReducer : (TopUpForPlanState, Outcome<RequiredState>) -> TopUpForPlanState {
    override fun invoke(
        state: TopUpForPlanState,
        outcome: Outcome<RequiredState>
    ): TopUpForPlanState {
        // Replaces the whole previous Outcome; nothing from the earlier state is merged.
        return state.copy(requiredState = outcome)
    }
}
