/*
 * Supplies a ripple whose color and alpha both come from the theme's accent color, with the
 * light-theme defaults chosen by inverting the theme's dark flag.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

// Ripple derived from the theme's accent color.
object AccentRippleTheme : RippleTheme {
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = AppTheme.colors.accent,
        lightTheme = !AppTheme.isDark
    )

    /**
     * Takes the same inputs as rippleAlpha, so the ripple's color and alpha switch together when
     * the theme changes.
     */
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(
        contentColor = AppTheme.colors.accent,
        lightTheme = !AppTheme.isDark
    )
}
