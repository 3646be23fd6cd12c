/*
 * Reducer-style function object that returns a copy and leaves the given state unchanged.
 */
package app.plansuccess

/**
 * Sets [SelectPlanState.isModal] to true.
 */
class ShowAsModalUpdate internal constructor() : (SelectPlanState) -> SelectPlanState {
    override fun invoke(current: SelectPlanState) = current.copy(isModal = true)
}
