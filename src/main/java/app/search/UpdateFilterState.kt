package app.search

import app.model.ItemModel
import app.model.ListState

internal class UpdateFilterState(
    private val filterItem: ItemModel,
) : (ListState) -> ListState {

    /**
     * Clears the selection and closes the search field, and never reads filterItem.
     */
    override fun invoke(
        oldState: ListState,
    ) = oldState.copy(
        selectedItem = null,
        isExpanded = false,
    )
}
