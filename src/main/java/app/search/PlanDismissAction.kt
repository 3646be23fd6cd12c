/*
 * Toggles a list's expanded state: an expanded list collapses, and a collapsed one expands and
 * also sends an action through the navigator via KeyValueStore, with code 5 when plansByKey holds
 * exactly one key and 8 otherwise, including when it is empty.
 */
package app.search

import androidx.compose.runtime.MutableState
import app.model.EntryModel
import app.model.ListState
import app.model.StateUpdates as ListStates
import androidx.navigation.NavHostController as ListCallbacks

class PlanDismissAction(
    private val planState: MutableState<ListState>,
    private val navigator: ListCallbacks,
    private val plansByKey: Map<String, List<EntryModel>>
) : () -> Unit {
    override fun invoke() {
        val hasSinglePlan = plansByKey.size == 1
        if (planState.value.isExpanded) {
            ListStates.collapse(planState)
        } else if (hasSinglePlan) {
            ListStates.expand(planState)
            KeyValueStore.sendAction(navigator, 5)
        } else {
            ListStates.expand(planState)
            KeyValueStore.sendAction(navigator, 8)
        }
    }
}
