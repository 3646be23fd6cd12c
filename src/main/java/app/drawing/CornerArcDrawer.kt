package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class CornerArcDrawer(
    private val strokeWidth: Dp,
    private val radius: Dp,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope1: DrawScope) {
        with(scope1) {
            // The stroke is strokeWidth wide and centred on its path, so inset every path by half of it
            // to keep the full stroke inside the bounds.
            val arcWidth = strokeWidth.toPx()
            val offsetAmount = arcWidth / 2
            // Arc box side. For example, radius 8px and strokeWidth 4px give 8*2-4 = 12px, placed
            // at inset 2px.
            val arcSize = radius.toPx() * 2 - strokeWidth.toPx()

            // Top-left corner: 180° to 270° runs from the left edge round to the top.
            drawArc(
                color = color,
                startAngle = 180f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(offsetAmount, offsetAmount),
                size = Size(arcSize, arcSize),
                style = Stroke(strokeWidth.toPx())
            )
            // Top edge starts and ends radius in from each side, where the corner arcs take
            // over.
            drawLine(
                color = color,
                start = Offset(radius.toPx(), offsetAmount),
                end = Offset(size.width - radius.toPx(), offsetAmount),
                strokeWidth = strokeWidth.toPx(),
            )
            // Top-right corner, mirrored by placing the box arcSize plus the inset in from the
            // right edge.
            drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(size.width - arcSize - offsetAmount, offsetAmount),
                size = Size(arcSize, arcSize),
                style = Stroke(strokeWidth.toPx())
            )
            // The side edges run from below the corners to the full height, so the bottom is left
            // open.
            drawLine(
                color = color,
                start = Offset(offsetAmount, radius.toPx()),
                end = Offset(offsetAmount, size.height),
                strokeWidth = strokeWidth.toPx(),
            )
            drawLine(
                color = color,
                start = Offset(size.width - offsetAmount, radius.toPx()),
                end = Offset(size.width - offsetAmount, size.height),
                strokeWidth = strokeWidth.toPx(),
            )
        }
    }
}
