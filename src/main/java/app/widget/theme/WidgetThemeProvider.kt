/*
 * Wraps widget content in GlanceTheme with the shared colour schemes. It also supplies an
 * app-specific melon colour, which is read through LocalWidgetColours.
 */
package app.widget.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider

object WidgetThemeProvider {
  /**
   * Content read outside ProvideTheme gets this default, a transparent melon.
   */
  val LocalWidgetColours = staticCompositionLocalOf {
    AlreviaWidgetColours(
      melon = ColorProvider(Color.Transparent)
    )
  }

  @Composable
  fun ProvideTheme(content: @Composable () -> Unit) {
    // Melon gets a day and a night colour; the host picks one by night mode.
    CompositionLocalProvider(
      LocalWidgetColours provides (
        AlreviaWidgetColours(
          melon = ColorProvider(Color(4293871983L), Color(4294008705L))
        )
      )
    ) {
      GlanceTheme(WidgetColourSchemes.colours, content)
    }
  }
}
