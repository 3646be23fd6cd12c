package app.theme

import androidx.compose.ui.graphics.Color
import f1.luminance
import k0.LocalColors
import k0.LocalContentColor
import n0.DarkThemeRippleAlpha
import n0.LightThemeHighContrastRippleAlpha
import n0.LightThemeLowContrastRippleAlpha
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
        val isLightTheme = LocalColors.current.isLight

        return if (isLightTheme) {
            // Bright content on a light theme gets the high-contrast alpha
            val shouldUseDarkContent = contentColor.luminance() > 0.5
            if (shouldUseDarkContent) LightThemeHighContrastRippleAlpha else LightThemeLowContrastRippleAlpha
        } else {

            DarkThemeRippleAlpha
        }
    }

    @Composable
    override fun defaultColor(): Color {
        val contentColor = LocalContentColor.current
        val isLightTheme = LocalColors.current.isLight
        val luminance = contentColor.luminance()

        // On a dark theme, content with luminance below 0.5 gets a transparent ripple instead of
        // the content color.
        return if (!isLightTheme && luminance < 0.5) {

            Color.Transparent
        } else {

            contentColor
        }
    }
}
