/*
 * Contract for the app's Compose text styles, grouped into display, headline, title, body, label
 * and caption scales plus a few extras. The three grouping properties are typed with classes
 * nested in DefaultTypography, so any implementation depends on that class.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle

interface AppTypography {
  // Display
  val displayLarge: TextStyle

  // Headline
  val headlineMedium: TextStyle

  // Title
  val titleLarge: TextStyle
  val titleMedium: TextStyle
  val titleSmall: TextStyle

  // Body
  val bodyLarge: TextStyle
  val bodyLargeEmphasis: TextStyle
  val bodyMedium: TextStyle
  val bodyMediumEmphasis: TextStyle
  val bodySmall: TextStyle

  // Label
  val labelLarge: TextStyle
  val labelMedium: TextStyle
  val labelSmall: TextStyle

  // Caption
  val captionLarge: TextStyle
  val captionMedium: TextStyle
  val captionSmall: TextStyle

  val overline: TextStyle
  val subtitleEmphasis: TextStyle

  val listStyles: DefaultTypography.ListStyles
  val accentStyles: DefaultTypography.AccentStyles
  val cardStyles: DefaultTypography.CardStyles
}
