package app.ui.toolbar

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Drawer used by the scrim layer to render a full-screen rectangle with animated
// alpha.
class ScrimDrawer(
    private val color: Color,
    private val alphaState: State<Float>
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        // Alpha is read from the state on every draw, so the alpha animates on redraws without
        // rebuilding this drawer.
        drawScope.drawRect(color = this.color, alpha = alphaState.value)
    }
}
