/*
 * Wraps sheet content in its theme. InfoSheetContentHost reads the dark flag from the enclosing
 * stateHolder local and hands it to InfoSheetWithDefaults. That function picks light or dark
 * SliderColors, provides all five InfoSheetLocals, then calls ModalInfoSheet to set the content
 * colour, a Material 3 colour scheme and the ripple theme. ModalInfoSheet reads viewModelFactory,
 * so without an enclosing provider it gets the local's default LightColorScheme. The file-level
 * suppression lets LocalRippleTheme be referenced.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.infosheet.ui

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppTheme
import app.palette.Palette
import app.theme.AppDimensions as ThemeSettings
import app.theme.AppTextStyles as Flags
import app.theme.ColorProvider as AppRippleTheme
import app.theme.SliderColors
import app.theme.DarkColorScheme
import app.theme.LightColorScheme

@Composable
fun ModalInfoSheet(isDark: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalContentColor provides InfoSheetLocals.viewModelFactory.current.contentColor()
    ) {
        // The two schemes differ only in the on-background, on-surface and on-container colours,
        // and onPrimary is contentOnDark in both.
        val colorScheme = if (isDark) {
            darkColorScheme(
                primary = AppTheme.colors.accent,
                onPrimary = AppTheme.colors.contentOnDark,
                background = AppTheme.colors.surface,
                onBackground = AppTheme.colors.contentOnDark,
                surface = AppTheme.colors.surface,
                onSurface = AppTheme.colors.contentOnDark,
                primaryContainer = AppTheme.colors.surface,
                onPrimaryContainer = AppTheme.colors.contentOnDark
            )
        } else {
            lightColorScheme(
                primary = AppTheme.colors.accent,
                onPrimary = AppTheme.colors.contentOnDark,
                background = AppTheme.colors.surface,
                onBackground = AppTheme.colors.contentOnLight,
                surface = AppTheme.colors.surface,
                onSurface = AppTheme.colors.contentOnLight,
                primaryContainer = AppTheme.colors.surface,
                onPrimaryContainer = AppTheme.colors.contentOnLight
            )
        }

        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography()
        ) {
            CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
                content()
            }
        }
    }
}

@Composable
fun InfoSheetContentHost(content: @Composable () -> Unit) {
    // This defaults to false, so an outermost host renders light while a nested host inherits the
    // outer flag.
    val state = InfoSheetLocals.stateHolder.current
    InfoSheetWithDefaults(isDark = state, content = content)
}

@Composable
fun InfoSheetWithDefaults(isDark: Boolean = false, content: @Composable () -> Unit) {
    val theme: SliderColors = if (isDark)
        DarkColorScheme()
    else
        LightColorScheme()

    // These are static locals, so providing a new isDark replaces the values for the whole content
    // rather than only for the places that read them.
    CompositionLocalProvider(
        InfoSheetLocals.viewModelFactory provides theme,
        InfoSheetLocals.stateHolder provides isDark,
        InfoSheetLocals.flag provides Flags(),
        InfoSheetLocals.colorScheme provides Palette(),
        InfoSheetLocals.theme provides ThemeSettings()
    ) {
        ModalInfoSheet(isDark = isDark, content = content)
    }
}
