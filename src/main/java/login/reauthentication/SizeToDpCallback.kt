package login.reauthentication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Stores the measured content height, converted to dp, in the given state.
internal class SizeToDpCallback(
    private val density: Density,
    private val sizeState: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    /**
     * Height only; width is ignored. At density 2, a 300 px height is stored as 150 dp.
     */
    override operator fun invoke(coordinates: LayoutCoordinates) {
        sizeState.value = with(density) { coordinates.size.height.toDp() }
    }
}
