/*
 * Sets a graphics layer's alpha to the value fixed at construction.
 */
package app.animation

import androidx.compose.ui.graphics.GraphicsLayerScope as f1_2

class GraphicsLayerAlphaBlock(val alpha: Float) : (f1_2) -> Unit {

    override fun invoke(graphicsLayer: f1_2) {
        graphicsLayer.alpha = alpha
    }
}
