package plans.current

/**
 * Sets showCancelDialog to the given flag, leaving every other field unchanged.
 */
class SetFirstFlagReducer(private val flag: Boolean) : (CurrentPlanState) -> CurrentPlanState {
    override fun invoke(state: CurrentPlanState) = state.copy(showCancelDialog = flag)
}
