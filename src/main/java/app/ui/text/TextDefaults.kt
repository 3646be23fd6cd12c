/*
 * Provides the default text colour, black, and a default TextStyle that sets only that colour.
 */
package app.ui.text

import androidx.compose.ui.graphics.Color
import app.color.FixedColorProvider

object TextDefaults {
    val defaultColor: FixedColorProvider = FixedColorProvider(Color.Black)
    val defaultTextStyle = TextStyle(
        color = defaultColor
    )
}
