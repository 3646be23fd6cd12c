/*
 * Draws a string whose body text and links get separate colors, laying it out with
 * LinkedTextLayout inside a box that is hosted by InfoSheetContentHost.
 */
package app.textlinks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.infosheet.ui.InfoSheetContentHost

@Composable
public fun StyledText(
    text: String,
    style: TextStyle,
    contentColor: Color,
    linkColor: Color,
    modifier: Modifier = Modifier,
) {
    InfoSheetContentHost {
        // The caller's modifier is applied to this box, not to the text layout itself.
        Box(modifier.w()) {
            LinkedTextLayout(
                text = text,
                style = style,
                contentColor = contentColor,
                linkColor = linkColor
            )
        }
    }
}
