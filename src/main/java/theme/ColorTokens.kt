/*
 * Maps a switch state code to the switch's track, thumb, outline and ripple colours from the
 * current theme.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.debug.toggle.SwitchToggleColors
import app.theme.AppTheme

/**
 * Switch colours by state, taken from the current app colours ([AppTheme.colors]).
 */
object ColorTokens {
    /**
     * [state] is 1 checked/enabled, 2 checked/disabled, 3 unchecked/enabled, 4 unchecked/disabled;
     * disabled states use the disabled content colour for the track, unchecked ones outline it.
     */
    @Composable
    @ReadOnlyComposable
    fun get(state: Int): SwitchToggleColors {
        // This is a read-only composable that only reads the theme's composition locals, so the
        // colours follow whichever theme encloses the caller.
        val colors = AppTheme.colors
        // Codes outside 1 to 4, such as 0 or 5, throw instead of falling back to some colour set.
        return when (state) {
            1 -> SwitchToggleColors(track = colors.accent, thumb = colors.onAccent, ripple = colors.ripple)
            2 -> SwitchToggleColors(track = colors.disabledContentColor, thumb = colors.onAccent, ripple = colors.ripple)
            // The unchecked states set a track outline in the same colour as the thumb; the
            // checked states leave the outline at its default.
            3 -> SwitchToggleColors(
                track = colors.surfaceVariant,
                thumb = colors.outline,
                trackOutline = colors.outline,
                ripple = colors.ripple,
            )
            4 -> SwitchToggleColors(
                track = colors.surfaceVariant,
                thumb = colors.disabledContentColor,
                trackOutline = colors.disabledContentColor,
                ripple = colors.ripple,
            )
            else -> throw IllegalArgumentException("Unknown switch state: $state")
        }
    }
}
