/*
 * Placement block that places nothing, used for the empty zero-size layout.
 */
package app.payment.card

import androidx.compose.ui.layout.Placeable

object EmptyLayoutPlacement : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) { /** NOOP **/ }
}
