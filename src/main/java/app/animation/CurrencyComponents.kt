/*
 * Renders one currency line: CurrencyRow lays out a circular flag, the currency code, a weighted
 * gap and the formatted amount, then any trailing content the caller passes, such as
 * CurrencyInfoButton. When `selected` changes, the amount crossfades between a plain Text and
 * StyledText. The formatted string is cached per currency and amount. CurrencyRowSpacer gives a
 * fixed 20dp square gap.
 */
package app.animation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import network.model.Currency as BillingCycle
import app.animation.PlaceholderText as StyledText
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.wallet.formatAmount
import nz.alrevia.app.R

@Composable
fun CurrencyInfoButton(currency: BillingCycle, onInfoClick: () -> Unit, modifier: Modifier = Modifier) {
  Icon(
    painter = painterResource(id = R.drawable.ic_info_circle),
    contentDescription = "Information about ${currency.name} balance",
    tint = LocalAppColors.current.iconTint,
    modifier = modifier
      .padding(start = 6.dp, bottom = 2.dp)
      .size(14.dp)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false),
        onClick = { onInfoClick() }
      )
  )
}

@Composable
fun CurrencyRowSpacer() {
  Spacer(modifier = Modifier.size(20.dp))
}

@Composable
fun CurrencyRow(
  currency: BillingCycle,
  amount: Double,
  selected: Boolean,
  content: @Composable () -> Unit = {},
) {
  Row(
    modifier = Modifier.padding(vertical = 16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Flag with text
    val flagRes = when (currency) {
      BillingCycle.NZD -> R.drawable.ic_flag_nz
      BillingCycle.AUD -> R.drawable.ic_flag_au
      BillingCycle.USD -> R.drawable.ic_flag_us
    }
    Image(
      painter = painterResource(id = flagRes),
      contentDescription = null,
      modifier = Modifier.size(24.dp).clip(CircleShape)
    )
    // Space between flag and currency code (8.dp)
    Spacer(modifier = Modifier.size(8.dp))
    // Currency code text
    Text(
      text = currency.name,
      style = LocalAppTypography.current.body,
      color = LocalAppColors.current.textPrimary
    )
    // The weighted spacer takes all the leftover width, which pushes the amount and the trailing
    // content to the end of the row.
    Spacer(modifier = Modifier.weight(1f))
    // Currency value formatted
    val formattedValue = remember(currency, amount) {
      currency.formatAmount(amount, 2)
    }
    // Switches between the styled and the plain value when the selection changes
    Crossfade(targetState = selected, label = "Currency value") { isSelected ->
      if (isSelected) {
        // Both extra colours are the primary text colour at 6% and 8% alpha.
        StyledText(
          formattedValue,
          LocalAppTypography.current.body,
          LocalAppColors.current.textPrimary.copy(alpha = 0.06f),
          LocalAppColors.current.textPrimary.copy(alpha = 0.08f),
          Modifier.wrapContentWidth()
        )
      } else {
        Text(
          text = formattedValue,
          style = LocalAppTypography.current.body,
          color = LocalAppColors.current.textPrimary
        )
      }
    }
    // Trailing slot, empty by default, placed after the amount.
    content()
  }
}
