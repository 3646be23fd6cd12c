/*
 * Every helper builds a copied ListState and assigns it to the MutableState, which readers of the
 * state observe.
 */
package app.model

import androidx.compose.runtime.MutableState

/** Changes to a search list's state, each written back to the state holder. */
object StateUpdates {

    /** Replaces the held state with what [change] makes of it. */
    fun update(
        state: MutableState<ListState>,
        change: (ListState) -> ListState,
    ) {
        // The change function gets the current value and must return a whole ListState; for
        // example, collapse keeps selectedItem while clearing query and isExpanded.
        state.value = change(state.value)
    }

    /** Opens the search field. */
    fun expand(state: MutableState<ListState>) =
        update(state) { it.copy(isExpanded = true) }

    /** Closes the search field and drops its query. */
    fun collapse(state: MutableState<ListState>) =
        update(state) { it.copy(isExpanded = false, query = null) }
}
