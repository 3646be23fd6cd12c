package plans.current

/**
 * Sets showReactivateDialog to the given flag, leaving every other field unchanged.
 */
class SetSecondFlagReducer(private val flag: Boolean) : (CurrentPlanState) -> CurrentPlanState {
    override fun invoke(state: CurrentPlanState) = state.copy(showReactivateDialog = flag)
}
