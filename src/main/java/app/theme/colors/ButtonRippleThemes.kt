/*
 * Two ripple themes that take the ripple colour and alpha from a button's content colour and from
 * whether the app theme is light, both read through AppTheme at composition. The primary and
 * secondary objects differ only in which button colours they read, so a theme switch recomposes
 * both with the new values.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.theme.colors

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/** Ripple of the primary (and on-melon) buttons, from the primary button's content colour. */
object PrimaryRippleTheme : RippleTheme {
    /**
     * Uses the library's default colour rule; a dark theme passes lightTheme as false.
     */
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(
        contentColor = AppTheme.colors.buttons.primary.content,
        lightTheme = !AppTheme.isDark,
    )

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = AppTheme.colors.buttons.primary.content,
        lightTheme = !AppTheme.isDark,
    )
}

/** Ripple of the secondary buttons, from the secondary button's content colour. */
object SecondaryRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(
        contentColor = AppTheme.colors.buttons.secondary.content,
        lightTheme = !AppTheme.isDark,
    )

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = AppTheme.colors.buttons.secondary.content,
        lightTheme = !AppTheme.isDark,
    )
}
