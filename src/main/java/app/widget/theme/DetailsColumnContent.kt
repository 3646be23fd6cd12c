/*
 * Draws the widget's details column in Glance: the title, the optional portfolio value and the
 * return figure, each formatted through formatAmount.
 */
package app.widget.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.ui.wallet.formatAmount
import portfolio.widget.WidgetState

/**
 * The portfolio title, its value (only when the widget is set to show the estimated value) and its
 * return in the melon colour. The wide widget shows the figures larger.
 */
@Composable
fun DetailsColumnContent(widgetState: WidgetState, widget: ErrorFragment, userData: WidgetState.UserData) {
  // wideMode is compared with true, so a null value counts as narrow and gives 22sp figures.
  val figureSize = if (widget.wideMode == true) 28.sp else 22.sp
  // A null profile leaves no currency, which hides both figures and leaves only the title.
  val currency = userData.profile?.homeCurrency
  Text(
    widgetState.title,
    modifier = GlanceModifier.padding(top = 14.dp),
    style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Medium),
    maxLines = 1,
  )
  val value = userData.portfolioSummary?.portfolioValue
  // The value line needs the setting on and both the currency and the value loaded; if any one is
  // missing, the line is dropped.
  if (widgetState.showEstimatedValue && currency != null && value != null) {
    Text(
      currency.formatAmount(value),
      modifier = GlanceModifier.padding(top = 4.dp),
      style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = figureSize, fontWeight = FontWeight.Bold),
      maxLines = 1,
    )
  }
  val portfolioReturn = userData.portfolioValue
  if (currency != null && portfolioReturn != null) {
    // Only a positive return gets "+", because formatAmount supplies "-$" itself. So 12.5 shows
    // "+$12.50", -3.2 shows "-$3.20" and 0 shows "$0.00".
    Text(
      (if (portfolioReturn > 0) "+" else "") + currency.formatAmount(portfolioReturn),
      modifier = GlanceModifier.padding(top = 2.dp),
      style = TextStyle(color = WidgetThemeProvider.LocalWidgetColours.current.melon, fontSize = 14.sp),
      maxLines = 1,
    )
  }
}
