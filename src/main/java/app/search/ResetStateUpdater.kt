/*
 * Clears the selected item in a ListState through copy, keeping every other field unchanged.
 */
package app.search

import app.model.ListState
import kotlin.jvm.functions.Function1

object ResetStateUpdater: Function1<ListState, ListState> {
    override fun invoke(state: ListState): ListState {
        return state.copy(selectedItem = null)
    }
}
