/*
 * Draw callback that strokes an open U outline: two side lines running down from the top, a bottom
 * line, and quarter-circle arcs rounding the two bottom corners, all with stroke width arcRadius.
 * Every stroke is centered half a stroke in from the edges so it stays inside the bounds, and
 * arcInset sets how far the corner rounding reaches in from each edge.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class RingDrawer(private val arcRadius: Dp, private val arcInset: Dp, private val color: Color): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            // Half the stroke width, which is how far each stroke's center line sits in from the
            // edge.
            val outerRadius = arcRadius.toPx() / 2
            // Side length of each arc's square bounds, chosen so the arcs meet the straight lines
            // exactly: the arc radius is arcInset minus half the stroke, and the arc center lies
            // arcInset in from both edges. With arcRadius 4px and arcInset 10px, outerRadius is 2
            // and topArc is 16, giving radius 8 and center (10, height-10). The arc then ends at
            // x=2 and y=height-2, where the lines run.
            val topArc = arcInset.toPx() * 2 - arcRadius.toPx()

            // Sharing one stroke keeps the arcs as thick as the lines, which are drawn with
            // strokeWidth arcRadius.
            val strokeStyle = Stroke(width = arcRadius.toPx())

            // Bottom left arc
            drawArc(
                color = color,
                startAngle = 90f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(
                    x = outerRadius,
                    y = size.height - topArc - outerRadius
                ),
                size = Size(topArc, topArc), style = strokeStyle
            )

            // Bottom line
            drawLine(
                color = color,
                start = Offset(
                    x = arcInset.toPx(),
                    y = size.height - outerRadius,
                ),
                end = Offset(
                    x = size.width - arcInset.toPx(),
                    y = size.height - outerRadius,
                ),
                strokeWidth = arcRadius.toPx()
            )

            // Bottom right arc
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(
                    x = size.width - topArc - outerRadius,
                    y = size.height - topArc - outerRadius
                ),
                size = Size(topArc, topArc), style = strokeStyle
            )

            // Left line
            drawLine(
                color = color,
                start = Offset(
                    x = outerRadius,
                    y = 0f
                ),
                end = Offset(
                    x = outerRadius,
                    y = size.height - arcInset.toPx()
                ),
                strokeWidth = arcRadius.toPx()
            )

            // Right line
            drawLine(
                color = color,
                start = Offset(
                    x = size.width - outerRadius,
                    y = 0f
                ),
                end = Offset(
                    x = size.width - outerRadius,
                    y = size.height - arcInset.toPx()
                ),
                strokeWidth = arcRadius.toPx()
            )
        }
    }
}
