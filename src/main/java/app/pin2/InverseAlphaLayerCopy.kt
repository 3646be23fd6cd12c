/*
 * Same inverse fade: fraction 0f is fully opaque and 1f is hidden.
 */
package app.pin2

import androidx.compose.ui.graphics.GraphicsLayerScope

class InverseAlphaLayerCopy(val fraction: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f - fraction
    }
}
