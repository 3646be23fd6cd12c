package app.plansuccess

/**
 *  Resets the state of the top up dialog.
 */
object HideTopUpDialog : (SelectPlanState) -> SelectPlanState {
    /**
     * Hides only the top-up dialog. All other fields are kept.
     */
    override fun invoke(oldState: SelectPlanState) = oldState.copy(showTopUpDialog = false)
}
