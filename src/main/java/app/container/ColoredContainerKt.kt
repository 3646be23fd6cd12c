/*
 * Gives the wrapped content a ripple theme whose default color is the given color. Ripple alpha is
 * the library default for that color, so the press feedback matches the container's color.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.container

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import app.infosheet.ui.InfoSheetLocals

@Composable
internal fun ColoredContainer(color: Color, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalRippleTheme provides object : RippleTheme {
            @Composable
            override fun rippleAlpha(): RippleAlpha {
                val isDisabled = InfoSheetLocals.stateHolder.current
                // The light-theme flag is the inverse of the composition local's current value, so
                // a true value yields dark-theme ripple alpha.
                return RippleTheme.defaultRippleAlpha(color, lightTheme = !isDisabled)
            }

            @Composable
            override fun defaultColor(): Color = color
        },
        content = { content() }
    )
}
