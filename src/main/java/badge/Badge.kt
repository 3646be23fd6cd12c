/*
 * A small pill label for short text.
 */
package badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A short [text] on a rounded tinted pill: [backgroundColor] behind, [contentColor] for the text.
 */
@Composable
fun Badge(
    text: String,
    style: TextStyle,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The background comes before the padding, so the tint and its 4dp rounding also cover the 6dp
    // and 2dp padding. In the other order, the tint would hug the bare text.
    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = contentColor,
        style = style,
    )
}
