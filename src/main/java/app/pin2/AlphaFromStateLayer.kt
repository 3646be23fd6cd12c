/*
 * Copies a Compose State's current float into a graphics layer's alpha whenever the layer block
 * runs.
 */
package app.pin2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaFromStateLayer(val alphaState: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alphaState.value
    }
}
