/*
 * Gives a card its rounded 12dp fill, drawn in the theme's surface color with a 1dp border in
 * borderColor in dark mode, or in backgroundColor with no border otherwise; composed lets it read
 * the theme each time it is applied.
 */
package app.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as NZTheme

internal fun Modifier.cardBorder(
    backgroundColor: Color,
    borderColor: Color
): Modifier = composed {
    if (NZTheme.isDark) {
        // If dark mode, add a border
        val innerColor = if (NZTheme.isDark) {
            NZTheme.colors.surface
        } else {
            backgroundColor
        }
        // The fill comes before the border so the outline is drawn on top of it.
        this
            .background(innerColor, RoundedCornerShape(12.dp))
            .border(1.dp, borderColor, RoundedCornerShape(12.dp))
    } else {
        // If not in dark mode, forgo the border
        this.background(backgroundColor, RoundedCornerShape(12.dp))
    }
}
