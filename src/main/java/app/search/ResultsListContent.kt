/*
 * Lambda that takes a composer and uses it to render ResultLists.resultsList with the captured
 * state, callbacks and GroupModel lists keyed by group name.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.ListCallbacks
import model.GroupModel
import app.model.ListState

internal class ResultsListContent(
    private val changedFlags: Int,
    private val filterState: MutableState<ListState>,
    private val searchConfig: ListCallbacks,
    private val resultsByGroup: Map<String, List<GroupModel>>,
) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer2: Composer?,
        i: Int,
    ) {
        // The flags reach the callee with bit 0 set regardless of the captured value, and i is
        // dropped.
        ResultLists.resultsList(
            changedFlags or 1,
            composer2,
            filterState,
            searchConfig,
            resultsByGroup,
        )
    }
}
