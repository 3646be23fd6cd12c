/*
 * Draws a flat, rounded Material button that throttles taps and can show a loading spinner before
 * its content. Colors come from a ButtonColors variant, which also drives the ripple through
 * ButtonContentColor. ContentPadding sets both the inner padding and the corner radius. Taps reach
 * onClick through a DebouncedAction backed by one ThrottledDebouncer per button, and guardEnabled
 * both shows the spinner and, inside DebouncedAction, stops the click from reaching onClick.
 */
@file:Suppress("DEPRECATION_ERROR")

package ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button as MaterialButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonColors.FilledColors,
    contentPadding: ContentPadding = ContentPadding.DefaultPadding,
    enabled: Boolean = true,
    guardEnabled: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the last-tap time survives recomposition; a fresh debouncer on each
    // recomposition would start with no record of earlier taps.
    val debouncer = remember { ThrottledDebouncer() }

    CompositionLocalProvider(LocalRippleTheme provides ButtonContentColor(colors)) {
        // All five elevation states are zero, so the button casts no shadow, even when pressed.
        val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        // With DefaultPadding the corners are 12dp while the inner padding is 16dp.
        val shape = RoundedCornerShape(contentPadding.padding.dp)
        val paddingValues = contentPadding.paddingValues()
        val buttonColors = colors.colors()
        // Rebuilt on each recomposition, but the remembered debouncer keeps the timing across
        // rebuilds.
        val clickAction = DebouncedAction(debouncer = debouncer, enabled = guardEnabled, action = onClick)
        MaterialButton(
            onClick = clickAction,
            modifier = modifier,
            enabled = enabled,
            elevation = elevation,
            shape = shape,
            colors = buttonColors,
            contentPadding = paddingValues,
        ) {
            ProvideTextStyle(LocalAppTypography.current.button.copy(letterSpacing = 0.sp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (guardEnabled) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(21.dp),
                            color = LocalAppColors.current.loadingIndicatorColor,
                            strokeWidth = 4.dp,
                        )
                        Spacer(Modifier.size(8.dp))
                    }
                    content()
                }
            }
        }
    }
}
