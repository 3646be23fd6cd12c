/*
 * Click handler that writes its captured query into the shared list state through
 * UpdateQueryState, then calls onClear.
 */
package app.search

import androidx.compose.runtime.MutableState
import app.model.ListState
import app.model.StateUpdates

private class ClearQueryAction(
    private val filterState: MutableState<ListState>,
    private val onClear: () -> Unit,
    private val query: String,
) : () -> Unit {

    override fun invoke() {
        StateUpdates.update(
            filterState,
            UpdateQueryState(query),
        )
        // Runs only after the state update call has returned.
        onClear.invoke()
    }
}
