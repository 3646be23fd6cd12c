/*
 * Builds every style of the app typography by copying the shared Centra base style and setting
 * size, letter spacing, line height and weight. The nested ListStyles, CardStyles and AccentStyles
 * classes re-expose chosen styles from an already built instance, grouped by where they are used.
 */
package app.theme2

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class DefaultTypography : AppTypography {

  private val centra = CentraFonts.centraTextStyle

  /**
   * The negative letter spacing tightens the largest text: -2.sp on 48.sp is about 4% of the font
   * size.
   */
  override val displayLarge = centra.copy(
    fontSize = 48.sp,
    letterSpacing = (-2).sp,
    lineHeight = 54.sp,
    fontWeight = FontWeight.ExtraBold,
  )

  override val headlineMedium = centra.copy(
    fontSize = 28.sp,
    letterSpacing = (-0.6).sp,
    lineHeight = 34.sp,
    fontWeight = FontWeight.Medium,
  )

  override val titleLarge = centra.copy(
    fontSize = 22.sp,
    letterSpacing = (-1).sp,
    lineHeight = 28.sp,
    fontWeight = FontWeight.ExtraBold,
  )

  override val titleMedium = centra.copy(
    fontSize = 20.sp,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Medium,
  )

  override val titleSmall = centra.copy(
    fontSize = 18.sp,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Medium,
  )

  override val bodyLarge = centra.copy(
    fontSize = 16.sp,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Medium,
  )

  /**
   * Each Emphasis style uses Normal weight while its plain partner uses Medium, so the two differ
   * only in weight.
   */
  override val bodyLargeEmphasis = centra.copy(
    fontSize = 16.sp,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Normal,
  )

  /**
   * bodyMedium and bodySmall hold the same values; both differ from bodyLarge only in line height,
   * 22.sp against 24.sp.
   */
  override val bodyMedium = centra.copy(
    fontSize = 16.sp,
    letterSpacing = 0.sp,
    lineHeight = 22.sp,
    fontWeight = FontWeight.Medium,
  )

  override val bodyMediumEmphasis = centra.copy(
    fontSize = 16.sp,
    letterSpacing = 0.sp,
    lineHeight = 22.sp,
    fontWeight = FontWeight.Normal,
  )

  override val bodySmall = centra.copy(
    fontSize = 16.sp,
    letterSpacing = 0.sp,
    lineHeight = 22.sp,
    fontWeight = FontWeight.Medium,
  )

  // Not exposed through AppTypography
  private val labelLargeMedium = centra.copy(
    fontSize = 14.sp,
    letterSpacing = 0.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Medium,
  )

  override val labelLarge = centra.copy(
    fontSize = 14.sp,
    letterSpacing = 0.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Normal,
  )

  override val labelMedium = centra.copy(
    fontSize = 14.sp,
    letterSpacing = 0.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Medium,
  )

  override val labelSmall = centra.copy(
    fontSize = 12.sp,
    letterSpacing = 0.sp,
    lineHeight = 16.sp,
    fontWeight = FontWeight.Normal,
  )

  /**
   * captionLarge and captionSmall are identical, and captionMedium matches labelSmall; each is a
   * separate copy, so editing one does not change its twin.
   */
  override val captionLarge = centra.copy(
    fontSize = 12.sp,
    letterSpacing = 0.sp,
    lineHeight = 16.sp,
    fontWeight = FontWeight.Medium,
  )

  override val captionMedium = centra.copy(
    fontSize = 12.sp,
    letterSpacing = 0.sp,
    lineHeight = 16.sp,
    fontWeight = FontWeight.Normal,
  )

  override val captionSmall = centra.copy(
    fontSize = 12.sp,
    letterSpacing = 0.sp,
    lineHeight = 16.sp,
    fontWeight = FontWeight.Medium,
  )

  /**
   * overline and subtitleEmphasis share 20.sp and 24.sp with titleMedium; only overline uses
   * Normal weight.
   */
  override val overline = centra.copy(
    fontSize = 20.sp,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Normal,
  )

  override val subtitleEmphasis = centra.copy(
    fontSize = 20.sp,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Medium,
  )

  /**
   * These must stay after all style properties: the groups receive this during construction and
   * read its properties at once, so declaring them earlier would hand them uninitialised nulls.
   */
  override val listStyles = ListStyles(this)
  override val accentStyles = AccentStyles(this)
  override val cardStyles = CardStyles(this)

  /**
   * Holds references read once at construction; trailingLabel is the same style as labelLarge.
   */
  class ListStyles(
    typography: DefaultTypography,
  ) {
    val bodyLarge = typography.bodyLarge
    val bodyLargeEmphasis = typography.bodyLargeEmphasis

    val labelLarge = typography.labelLarge
    val trailingLabel = typography.labelLarge
  }

  class CardStyles(
    typography: DefaultTypography,
  ) {
    val titleSmall = typography.titleSmall
    val bodyLargeEmphasis = typography.bodyLargeEmphasis
    val labelLarge = typography.labelLarge
  }

  class AccentStyles(
    typography: DefaultTypography,
  ) {
    val bodyMedium = typography.bodyMedium
  }
}
