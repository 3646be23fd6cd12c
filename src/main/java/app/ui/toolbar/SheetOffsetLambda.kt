package app.ui.toolbar

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Update the offset based on the sheet size
 */
internal class SheetOffsetLambda(
  private val constraintsScope: BoxWithConstraintsScope,
  private val offsetPx: Int,
  private val sheetState: SheetState,
  private val heightPx: MutableState<Int?>
) : (Density) -> IntOffset {

  /**
   * Update the offset for sheet's container based on size
   */
  override fun invoke(density: Density): IntOffset {
    // Until the sheet size has been measured, the sheet sits below the container;
    // afterwards it follows the swipe offset of the sheet state.
    val offset = if (heightPx.value == null) {
      // Places the sheet below the container bottom plus the inset, so it is off screen before its
      // height is known.
      IntOffset(0, constraintsScope.constraints.maxHeight + offsetPx)
    } else {
      // Once measured, the vertical position follows the swipe state's offset, rounded to whole
      // pixels.
      IntOffset(0, sheetState.offset.value.roundToInt())
    }
    return offset
  }
}
