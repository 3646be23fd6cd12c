/*
 * Composed modifier that, when isDarkTheme is true, covers the element with an accompanist
 * placeholder: a fill at 6% onSurface alpha with 4% rounded corners and a shimmer highlight at 8%
 * alpha. When isDarkTheme is false, no placeholder is shown.
 */
package app.drawing

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.theme.AppTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

fun Modifier.themeBorder(isDarkTheme: Boolean): Modifier = composed {
    val roundedCorners = RoundedCornerShape(4)
    val borderColor = AppTheme.colors.onSurface.copy(0.08f)
    val fillColor = AppTheme.colors.onSurface.copy(0.06f)
    placeholder(
        visible = isDarkTheme,
        color = fillColor,
        shape = roundedCorners,
        highlight = PlaceholderHighlight.shimmer(borderColor)
    )
}
