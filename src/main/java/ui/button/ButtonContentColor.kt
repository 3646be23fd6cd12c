/*
 * Supplies the ripple color and alpha for a button from its ButtonColors variant; Button installs
 * it through LocalRippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package ui.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors

class ButtonContentColor(private val colors: ButtonColors) : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        // Exhaustive over the sealed variants, so each new variant must be added here.
        return when (colors) {
            ButtonColors.FilledColors -> Color.White
            ButtonColors.TonalColors -> LocalAppColors.current.iconColor
            ButtonColors.OutlinedColors -> Color.White
        }
    }

    /**
     * Alpha is taken from the enabled content color and always from the light-theme table.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            contentColor = colors.colors().contentColor(enabled = true).value,
            lightTheme = true,
        )
}
