/*
 * Sets layer alpha to one minus a fixed fraction, so 0.25 gives 0.75.
 */
package app.pin2

import androidx.compose.ui.graphics.GraphicsLayerScope

class InverseAlphaLayer(val fraction: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f - fraction
    }
}
