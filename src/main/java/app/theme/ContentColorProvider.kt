@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

/**
 * Chooses ripple color and alpha from the current content color and theme lightness.
 */
object ContentColorProvider : RippleTheme {

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val contentColor = LocalContentColor.current
        val isLightTheme = MaterialTheme.colors.isLight

        return if (isLightTheme) {
            // Bright content on a light theme gets the high-contrast alpha
            val shouldUseDarkContent = contentColor.luminance() > 0.5
            RippleTheme.defaultRippleAlpha(contentColor, lightTheme = true)
        } else {

            RippleTheme.defaultRippleAlpha(contentColor, lightTheme = false)
        }
    }

    @Composable
    override fun defaultColor(): Color {
        val contentColor = LocalContentColor.current
        val isLightTheme = MaterialTheme.colors.isLight
        val luminance = contentColor.luminance()

        // On a dark theme, content with luminance below 0.5 gets a white ripple instead of
        // the content color.
        return if (!isLightTheme && luminance < 0.5) {

            Color.White
        } else {

            contentColor
        }
    }
}
