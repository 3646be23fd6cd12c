package app.animation

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies a graphics layer alpha based on [dimmed].
 */
class DimmedGraphicsLayer(private val dimmed: Boolean) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Fully transparent, not faded: a dimmed view still takes its space and layout.
        graphicsLayer.apply { alpha = if (dimmed) 0f else 1f }
    }
}
