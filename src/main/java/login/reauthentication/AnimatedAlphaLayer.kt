/*
 * Graphics-layer block that copies the current value of an alpha state into the layer each time it
 * runs.
 */
package login.reauthentication

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AnimatedAlphaLayer(private val alpha: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha.value
    }
}
