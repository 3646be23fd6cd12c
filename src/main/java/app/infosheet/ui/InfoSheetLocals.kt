package app.infosheet.ui

import androidx.compose.runtime.staticCompositionLocalOf
import app.palette.Palette
import app.theme.AppDimensions as ThemeSettings
import app.theme.AppTextStyles as Flags
import app.theme.SliderColors
import app.theme.LightColorScheme

/**
 * Static locals: changing a provided value recomposes the whole providing subtree, not just the
 * readers.
 */
object InfoSheetLocals {
    val viewModelFactory = staticCompositionLocalOf<SliderColors> { LightColorScheme() }

    val flag = staticCompositionLocalOf { Flags() }

    /**
     * Read as the dark-mode switch by InfoSheetContentHost; defaults to light.
     */
    val stateHolder = staticCompositionLocalOf { false }

    val colorScheme = staticCompositionLocalOf { Palette() }

    val theme = staticCompositionLocalOf { ThemeSettings() }
}
