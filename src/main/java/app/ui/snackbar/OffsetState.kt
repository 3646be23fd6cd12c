/*
 * Size-changed callback that copies a measured IntSize into shared state as an Offset of width and
 * height.
 */
package app.ui.snackbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

class OffsetState(
    val offsetState: MutableState<Offset>,
): (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        offsetState.value = Offset(it.width.toFloat(), it.height.toFloat())
    }
}
