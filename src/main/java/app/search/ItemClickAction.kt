/*
 * Handles a click on an item row: first ItemUpdater clears the selection and collapses the list
 * state, then KeyValueStore.sendAction receives the navigation controller and code 3.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.model.StateUpdates as ContentCards
import app.model.ItemModel
import app.model.ListState
import kotlin.jvm.functions.Function0

class ItemClickAction(val `$state`: MutableState<ListState>, val `$callbacks`: NavHostController, val `$item`: ItemModel) : Function0<Unit> {
    override fun invoke() {
        ContentCards.update(`$state`, ItemUpdater(`$item`))
        KeyValueStore.sendAction(`$callbacks`, 3)
    }
}
