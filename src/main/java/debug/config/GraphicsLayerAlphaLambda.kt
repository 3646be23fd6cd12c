package debug.config

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies the animated alpha to the graphics layer.
 */
internal class GraphicsLayerAlphaLambda(private val alphaState: State<Float>) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Reading the state here defers the read to the draw phase, not composition.
        graphicsLayer.alpha = alphaState.value
    }
}
