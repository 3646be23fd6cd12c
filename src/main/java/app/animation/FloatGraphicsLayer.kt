package app.animation

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies a constant value to a graphics layer property.
 */
class FloatGraphicsLayer(private val value: Float) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The same value is applied on every layer update, so the property never animates.
        graphicsLayer.alpha = value
    }
}
