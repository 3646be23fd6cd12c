/*
 * Wraps the accompanist placeholder modifier so callers pass only visibility, with the colours
 * taken from the info-sheet locals.
 */
package loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import com.google.accompanist.placeholder.placeholder as shimmerPlaceholder

/**
 * Covers an image with a shimmering fill while [visible], for example until it has loaded. The
 * fill and its highlight are faint tints of the sheet's text colour.
 */
@Composable
fun Modifier.placeholder(visible: Boolean): Modifier {
    // The fill and the shimmer are the same colour at 6% and 8% alpha, so the sweep differs from
    // the fill by only two points of alpha.
    val color = InfoSheetLocals.colors.current.enabledThumbColor()
    return shimmerPlaceholder(
        visible = visible,
        color = color.copy(alpha = 0.06f),
        highlight = PlaceholderHighlight.shimmer(color.copy(alpha = 0.08f)),
    )
}
