package app.infosheet.ui

import androidx.compose.runtime.ProvidableCompositionLocal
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

    // Other names under which screens read the locals above; each is the same local.

    /** The sheet's colours ([viewModelFactory]). */
    val colors: ProvidableCompositionLocal<SliderColors> get() = viewModelFactory

    val LocalColors: ProvidableCompositionLocal<SliderColors> get() = viewModelFactory

    /** The sheet's text styles ([flag]). */
    val typography: ProvidableCompositionLocal<Flags> get() = flag

    val LocalTypography: ProvidableCompositionLocal<Flags> get() = flag

    /** The sheet's dimensions ([theme]). */
    val LocalDimensions: ProvidableCompositionLocal<ThemeSettings> get() = theme

    /** The sheet's dark-mode switch ([stateHolder]). */
    val darkMode: ProvidableCompositionLocal<Boolean> get() = stateHolder
}
