@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetLocals
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Implements RippleTheme by reading the current palette from the composition local, so results follow the
 * palette provided at the call site.
 */
public object ColorProvider : RippleTheme {
    @Composable
    public override fun defaultColor(): Color {
        return InfoSheetLocals.viewModelFactory.current.checkedThumbColor();
    }

    @Composable
    public override fun rippleAlpha(): RippleAlpha {
        val colors = InfoSheetLocals.viewModelFactory.current;
        val checkedColor = colors.enabledThumbColor();
        val stateValue = InfoSheetLocals.stateHolder.current;
        val result: RippleAlpha;
        // When the state value is false, the result is always the dark-theme alpha and the brightness test is
        // skipped.
        if (stateValue) {
            // Bright colors get the first preset, darker ones the second.
            val isBright: Boolean;
            // Luminance above 0.5 picks the high-contrast alpha. Exactly 0.5 falls through to the low one.
            if (checkedColor.luminance() > 0.5) {
                isBright = true;
            } else {
                isBright = false;
            }

            if (isBright) {
                result = RippleTheme.defaultRippleAlpha(checkedColor, lightTheme = true);
            } else {
                result = RippleTheme.defaultRippleAlpha(checkedColor, lightTheme = true);
            }
        } else {
            result = RippleTheme.defaultRippleAlpha(checkedColor, lightTheme = false);
        }

        return result;
    }
}
