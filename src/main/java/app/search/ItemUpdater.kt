package app.search

import app.model.ItemModel
import app.model.ListState

/**
 * Clears the selection and closes the search field; the captured item is only null-checked.
 */
class ItemUpdater(val `$item`: ItemModel) : Function1<ListState, ListState> {
    override fun invoke(state: ListState): ListState {
        // Throws NullPointerException if the captured item is null, before the state is touched.
        `$item`.javaClass
        return state.copy(isExpanded = false, selectedItem = null)
    }
}
