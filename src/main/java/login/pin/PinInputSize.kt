/*
 * Holds the PIN keypad dimensions and derives its overall width and height from them; the two
 * presets differ in key size, gaps, pip spacing and whether outlines are drawn.
 */
package login.pin

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@Immutable
internal data class PinInputSize(
    val outlineEnabled: Boolean,
    val numberInputSize: Dp,
    val horizontalSpacing: Dp,
    val verticalSpacing: Dp,
    val pipSpacing: Dp
) {
    /**
     * Four keys and three verticalSpacing gaps: Default gives 4×75 + 3×16 = 348dp, and Compact
     * gives 264dp.
     */
    val totalWidth = (4 * numberInputSize) + (3 * verticalSpacing)
    /**
     * Three keys and two horizontalSpacing gaps: Default gives 3×75 + 2×32 = 289dp, and Compact
     * gives 272dp.
     */
    val totalHeight = (3 * numberInputSize) + (2 * horizontalSpacing)

    companion object {
        val Default = PinInputSize(
            numberInputSize = 75.dp,
            horizontalSpacing = 32.dp,
            verticalSpacing = 16.dp,
            pipSpacing = 32.dp,
            outlineEnabled = true,
        )

        val Compact = PinInputSize(
            numberInputSize = 48.dp,
            horizontalSpacing = 64.dp,
            verticalSpacing = 24.dp,
            pipSpacing = 16.dp,
            outlineEnabled = false,
        )
    }
}
