/*
 * Holds app-specific widget colours that the Material roles do not cover.
 */
package app.widget.theme

import androidx.glance.unit.ColorProvider

data class AlreviaWidgetColours(
  val melon: ColorProvider
)
