package app.search

import androidx.compose.runtime.MutableState
import app.model.ContentCards
import app.model.ItemModel
import app.model.ListState
import kotlin.jvm.functions.Function0

/**
 * Click handler; the state update must run before navigation so the next screen starts with no
 * selection.
 */
class ItemClickAction(val `$state`: MutableState<ListState>, val `$callbacks`: g7.g0_2, val `$item`: ItemModel) : Function0<Unit> {
    override fun invoke() {
        ContentCards.update(`$state`, ItemUpdater(`$item`))
        // 3 is passed straight through as the destination argument.
        navigateTo(`$callbacks`, 3)
    }
}
