/*
 * Runs content with the system font scale replaced by 1.0, so sp sizes ignore the user's text size
 * setting.
 */
package app.theme2

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun ContentWithFixedFontScale(content: @Composable () -> Unit) {
  // A copy keeps the shared configuration unchanged.
  val configuration = Configuration(LocalConfiguration.current)
  configuration.fontScale = 1.0f

  // Keeps the pixel density but sets fontScale 1.0, so 16.sp converts like 16.dp.
  val fixedDensity = LocalDensity.current.density
    .let { currentDensity -> Density(currentDensity, configuration.fontScale) }

  CompositionLocalProvider(
    LocalConfiguration provides configuration,
    LocalDensity provides fixedDensity,
    content = content,
  )
}
