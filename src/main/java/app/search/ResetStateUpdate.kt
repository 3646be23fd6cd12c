/*
 * State transform returning a copy with selectedItem cleared and all other fields kept.
 */
package app.search

import app.model.ListState

private object ResetStateUpdate : (ListState) -> ListState {

    override fun invoke(oldState: ListState) =
        oldState.copy(
            selectedItem = null,
        )
}
