/*
 * Places the single measured text placeable at the top-left corner of the layout.
 */
package app.payment.card

import androidx.compose.ui.layout.Placeable

class PlaceTextLayout(
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
