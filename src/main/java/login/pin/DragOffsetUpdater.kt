/*
 * Turns an animation callback of value and velocity into writes of the value, as Dp, into a shared
 * offset state.
 */
package login.pin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

internal class DragOffsetUpdater(
    private val offset: MutableState<Dp>
) : Lambda<Unit>(2), Function2<Float, Float, Unit> {
    override fun invoke(value: Float, velocity: Float) {
        // Velocity is ignored, and only the latest value is kept.
        offset.value = Dp(value)
    }
}
