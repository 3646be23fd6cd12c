package app.search

import model.ItemModel
import model.ListState

internal class UpdateFilterState(
    private val filterItem: ItemModel,
) : (ListState) -> ListState {

    /**
     * Clears the selection and busy flag, and never reads filterItem.
     */
    override fun invoke(
        oldState: ListState,
    ) = oldState.copy(
        selected = null,
        isBusy = false,
    )
}
