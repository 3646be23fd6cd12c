/*
 * Renders real text under a shimmering cover, so that the cover takes the text's measured size.
 * visible is fixed to true, so the cover is always drawn and the text never shows through.
 */
package app.animation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * [text] laid out in [style] but covered by a shimmering placeholder while its value is not to be
 * shown: the cover is filled with [color], and [highlightColor] sweeps across it. The text keeps
 * its size, so the placeholder takes the place that the value will take.
 */
@Composable
fun PlaceholderText(
    text: String,
    style: TextStyle,
    color: Color,
    highlightColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before placeholder, so any padding it adds lies outside the
    // cover.
    Text(
        text = text,
        style = style,
        modifier = modifier.placeholder(
            visible = true,
            color = color,
            highlight = PlaceholderHighlight.shimmer(highlightColor),
        ),
    )
}
