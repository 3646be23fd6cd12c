package app.search

import app.model.ItemModel
import app.model.ListState
import kotlin.jvm.functions.Function1

/**
 * Clears the selection and hides details; the captured item is only null-checked.
 */
class ItemUpdater(val `$item`: ItemModel) : Function1<ListState, ListState> {
    override fun invoke(state: ListState): ListState {
        // Throws NullPointerException if the captured item is null, before the state is touched.
        `$item`.javaClass
        return state.copy(showDetails = false, selectedItem = null)
    }
}
