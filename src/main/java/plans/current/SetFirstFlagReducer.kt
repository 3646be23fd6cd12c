package plans.current

/**
 * Sets isEligible to the given flag, leaving every other field unchanged.
 */
class SetFirstFlagReducer(private val flag: Boolean) : (CurrentPlanState) -> CurrentPlanState {
    override fun invoke(state: CurrentPlanState) = state.copy(isEligible = flag)
}
