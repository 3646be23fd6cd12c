package login.pin

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

// Springs the offset from 64 back to 0 with a low damping ratio so it wobbles.
internal suspend fun PinShakeAnimation(offset: MutableState<Dp>) {
    // The offset is in dp: it starts 64 dp off and settles at 0.
    val spec = spring<Float>(dampingRatio = 0.2f)
    animate(
        initialValue = 64f,
        targetValue = 0f,
        animationSpec = spec,
        block = DragOffsetUpdater(offset)
    )
}
