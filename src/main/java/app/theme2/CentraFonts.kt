/*
 * Shared base TextStyle whose font family maps three Centra font resources to Normal, Medium and
 * ExtraBold weights; the typography styles are copies of it.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nz.alrevia.app.R

object CentraFonts {
  val centraTextStyle = TextStyle(
    fontFamily = FontFamily(
      Font(R.font.centra_no2_book, FontWeight.Normal),
      Font(R.font.centra_no2_medium, FontWeight.Medium),
      Font(R.font.centra_no2_extrabold, FontWeight.ExtraBold),
    ),
  )
}
