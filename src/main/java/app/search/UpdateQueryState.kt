/*
 * State transform returning a copy whose query is replaced by the captured string.
 */
package app.search

import app.model.ListState

internal class UpdateQueryState(
    private val query: String,
) : (ListState) -> ListState {

    override fun invoke(
        oldState: ListState,
    ) = oldState.copy(
        query = query,
    )
}
