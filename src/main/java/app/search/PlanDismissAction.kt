package app.search

import androidx.compose.runtime.MutableState
import app.list.EntryModel
import app.list.ListState
import app.list.ListStates
import app.navigation.ListCallbacks

class PlanDismissAction(
    private val planState: MutableState<ListState>,
    private val navigator: ListCallbacks,
    private val plansByKey: Map<String, List<EntryModel>>
) : () -> Unit {
    override fun invoke() {
        val hasSinglePlan = plansByKey.size == 1
        // Tapping while expanded only collapses, with no navigation; the dispatch codes fire only
        // when expanding.
        if (planState.value.isExpanded) {
            ListStates.collapse(planState)
        } else if (hasSinglePlan) {
            ListStates.expand(planState)
            KeyValueStore.dispatch(navigator, 5)
        } else {
            ListStates.expand(planState)
            KeyValueStore.dispatch(navigator, 8)
        }
    }
}
