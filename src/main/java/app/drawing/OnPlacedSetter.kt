/*
 * Placement callback that stores the layout's bounds in root coordinates on the autofill node;
 * FocusChangedHandler needs these bounds before it acts.
 */
package app.drawing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

@OptIn(ExperimentalComposeUiApi::class)
class OnPlacedSetter(private val state: AutofillNode): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.boundingBox = coordinates.boundsInRoot()
    }
}
