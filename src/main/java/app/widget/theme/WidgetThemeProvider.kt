package app.widget.theme

import androidx.compose.runtime.Composable
import f1.d0_2
import f1.f0_2
import p0.j0_2

object WidgetThemeProvider {
  /**
   * This default melon is only seen outside ProvideTheme.
   */
  val LocalWidgetColours = j0_2.c {
    AlreviaWidgetColours(
      melon = a5.d_2(d0_2.j)
    )
  }

  @Composable
  fun ProvideTheme(content: @Composable () -> Unit) {
    // The value provided here replaces the default melon for everything inside content.
    j0_2.a(
      LocalWidgetColours.b(
        AlreviaWidgetColours(
          melon = u4.c_2(f0_2.c(4293871983L), f0_2.c(4294008705L))
        )
      )
    ) {
      m4.q_2.a(WidgetColourSchemes.colours, content)
    }
  }
}
