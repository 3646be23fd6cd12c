/*
 * Graphics-layer block that sets the layer alpha to one minus a fixed value, so 0.25 gives 0.75.
 */
package login.reauthentication

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class InverseAlphaLayer(private val alpha: Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f - alpha
    }
}
