/*
 * Draws a rounded rectangle over the whole draw area when invoked with a DrawScope, using one
 * radius for both corner axes and the given colour and style.
 */
package watchlist

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

internal class DrawBehindBackground(
    val cornerRadius: Float,
    val color: Color,
    val style: DrawStyle,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            style = style,
        )
    }
}
