/*
 * Draw callback that paints two vertical lines of the given width and color down the full height,
 * one at each side edge.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class LineDrawer(private val lineWidth: Dp, private val lineColor: Color): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            // Each line's center sits half a stroke in from its edge, so the stroke lies wholly
            // inside the bounds. For a 4px width, the centers fall at x=2 and x=width-2.
            val outerRadius = lineWidth.toPx() / 2

            // Left line
            drawLine(
                color = lineColor,
                start = Offset(
                    x = outerRadius,
                    y = 0f
                ),
                end = Offset(
                    x = outerRadius,
                    y = size.height
                ),
                strokeWidth = lineWidth.toPx()
            )

            // Right line
            drawLine(
                color = lineColor,
                start = Offset(
                    x = size.width - outerRadius,
                    y = 0f
                ),
                end = Offset(
                    x = size.width - outerRadius,
                    y = size.height
                ),
                strokeWidth = lineWidth.toPx()
            )
        }
    }
}
