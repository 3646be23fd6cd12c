package app.animation

import f1.f1_2

/**
 * Captures a fixed alpha so the graphics-layer block applies the same value every time it runs.
 */
class GraphicsLayerAlphaBlock(val alpha: Float) : (f1_2) -> Unit {

    override fun invoke(graphicsLayer: f1_2) {
        graphicsLayer.w(alpha)
    }
}
