/*
 * Handler that first runs UpdateFilterState on the shared list state, clearing the selection and
 * collapsing the search, and then sends action code 4 with the controller through
 * KeyValueStore.sendAction.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController as ListCallbacks
import app.model.ItemModel
import app.model.ListState
import app.model.StateUpdates

private class ResetFilterAction(
    private val filterState: MutableState<ListState>,
    private val state: ListCallbacks,
    private val filterItem: ItemModel,
) : () -> Unit {

    override fun invoke() {
        StateUpdates.update(
            filterState,
            UpdateFilterState(filterItem),
        )
        KeyValueStore.sendAction(
            state,
            4,
        )
    }
}
