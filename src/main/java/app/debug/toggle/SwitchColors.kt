/*
 * One switch state's colours; the outline and ripple default to Color.Unspecified.
 */
package app.debug.toggle

import androidx.compose.ui.graphics.Color

data class SwitchToggleColors(
    val track: Color,
    val thumb: Color,
    val trackOutline: Color = Color.Unspecified,
    val ripple: Color = Color.Unspecified,
)
