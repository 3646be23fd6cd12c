/*
 * Builds one Glance colour set from a light and a dark Material 3 scheme. Each role pairs its day
 * and night value, so a widget follows the system's night mode without recomposing its own
 * colours. WidgetThemeProvider hands this set to GlanceTheme.
 */
package app.widget.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.color.ColorProviders
import androidx.glance.color.colorProviders

/**
 * Internal, so only widgets in this module read these colours.
 */
internal object WidgetColourSchemes {
  /**
   * The run block executes once, when the object is first accessed, so every widget shares the
   * same ColorProviders instance.
   */
  val colours: ColorProviders = run {
    // Only primary, secondary and background are set here; every other light role keeps
    // lightColorScheme's default.
    val dayScheme: ColorScheme = lightColorScheme(
      primary = Color(4278190080L), secondary = Color(4284703590L), background = Color(4294967295L),
    )
    // These are night values for the same three roles. The remaining dark roles are fixed
    // darkColorScheme defaults, so on-colours such as onPrimary do not follow these values.
    val nightScheme: ColorScheme = darkColorScheme(
      primary = Color(4294967295L), secondary = Color(4289638066L), background = Color(4279374354L),
    )
    // Each pair takes the day and night value from the same accessor. The order of the pairs must
    // match colorProviders' parameter order, or colours land in the wrong roles.
    colorProviders(
      ColorProvider(dayScheme.primary, nightScheme.primary),
      ColorProvider(dayScheme.onPrimary, nightScheme.onPrimary),
      ColorProvider(dayScheme.primaryContainer, nightScheme.primaryContainer),
      ColorProvider(dayScheme.onPrimaryContainer, nightScheme.onPrimaryContainer),
      ColorProvider(dayScheme.secondary, nightScheme.secondary),
      ColorProvider(dayScheme.onSecondary, nightScheme.onSecondary),
      ColorProvider(dayScheme.secondaryContainer, nightScheme.secondaryContainer),
      ColorProvider(dayScheme.onSecondaryContainer, nightScheme.onSecondaryContainer),
      ColorProvider(dayScheme.tertiary, nightScheme.tertiary),
      ColorProvider(dayScheme.onTertiary, nightScheme.onTertiary),
      ColorProvider(dayScheme.tertiaryContainer, nightScheme.tertiaryContainer),
      ColorProvider(dayScheme.onTertiaryContainer, nightScheme.onTertiaryContainer),
      ColorProvider(dayScheme.error, nightScheme.error),
      ColorProvider(dayScheme.errorContainer, nightScheme.errorContainer),
      ColorProvider(dayScheme.onError, nightScheme.onError),
      ColorProvider(dayScheme.onErrorContainer, nightScheme.onErrorContainer),
      ColorProvider(dayScheme.background, nightScheme.background),
      ColorProvider(dayScheme.onBackground, nightScheme.onBackground),
      ColorProvider(dayScheme.surface, nightScheme.surface),
      ColorProvider(dayScheme.onSurface, nightScheme.onSurface),
      ColorProvider(dayScheme.surfaceVariant, nightScheme.surfaceVariant),
      ColorProvider(dayScheme.onSurfaceVariant, nightScheme.onSurfaceVariant),
      ColorProvider(dayScheme.outline, nightScheme.outline),
      ColorProvider(dayScheme.inverseOnSurface, nightScheme.inverseOnSurface),
      ColorProvider(dayScheme.inverseSurface, nightScheme.inverseSurface),
      ColorProvider(dayScheme.inversePrimary, nightScheme.inversePrimary)
    )
  }
}
