/*
 * Splits one rounded card outline across the items of a list. positionOf picks each item's share
 * from its index, and partialRoundedBorder draws that share: a real border for a lone item, and
 * drawers behind the content otherwise.
 */
package app.drawing

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.Dp

/**
 * Where the item at [index] of a list of [total] items stands in the card the list forms: a lone
 * item is the whole card, the first its top, the last its bottom and the others its sides.
 */
fun positionOf(index: Int, total: Int): EdgeSelection = when {
    // Checked first, so a one-item list gets the full outline although index 0 would also match
    // Top; for 3 items, indexes 0, 1 and 2 give Top, Side and Bottom.
    total == 1 -> EdgeSelection.Full
    index == 0 -> EdgeSelection.Top
    index == total - 1 -> EdgeSelection.Bottom
    else -> EdgeSelection.Side
}

/**
 * Draws the part of a rounded card border ([width] wide, corners of [radius]) that falls on an item
 * at [edges]: all of it for a lone item, the rounded top and the sides for the first item, the
 * sides alone for a middle item, and the sides and rounded bottom for the last, so that the items
 * of a list together show one outline.
 */
fun Modifier.partialRoundedBorder(width: Dp, color: Color, radius: Dp, edges: EdgeSelection): Modifier =
    when (edges) {
        EdgeSelection.Full -> border(width, color, RoundedCornerShape(radius))
        EdgeSelection.Top -> drawBehind(CornerArcDrawer(strokeWidth = width, radius = radius, color = color))
        EdgeSelection.Side -> drawBehind(LineDrawer(lineWidth = width, lineColor = color))
        // The top outline turned upside down.
        EdgeSelection.Bottom -> drawBehind {
            // Flipping y about the draw area's centre, the scale's default pivot, moves the top
            // arcs to the bottom edge with the same stroke and radius.
            scale(scaleX = 1f, scaleY = -1f) {
                CornerArcDrawer(strokeWidth = width, radius = radius, color = color)(this)
            }
        }
    }
