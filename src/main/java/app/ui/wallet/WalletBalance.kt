/*
 * Shows the wallet balance in a rounded, bordered row: a wallet icon, then text with the formatted
 * amount in bold followed by a space and a localized suffix. The amount string comes from the
 * currency's formatAmount and is cached for each currency and balance pair. With no currency, the
 * bold part is empty and only the space and suffix appear.
 */
package app.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import app.theme.AppTheme
import network.model.Currency as BillingCycle

@Composable
fun WalletBalance(
    balance: Double,
    currency: BillingCycle?,
    modifier: Modifier = Modifier,
) {
    AppTheme {
        // The same 6 dp shape is used for background, border and clip, so the fill, outline and
        // clipped area share one outline. Clip comes after background and border, so it clips the
        // row's children.
        Row(
            modifier = modifier
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(6.dp)
                )
                .border(
                    AppTheme.dimensions.borderWidth,
                    MaterialTheme.colorScheme.outline,
                    RoundedCornerShape(6.dp)
                )
                .clip(RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon and the text
            // alone carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_wallet_outlined),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically),
            )

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        // remember here caches the formatted string keyed on currency and balance.
                        // formatAmount runs again only when either value changes; for example,
                        // recomposing with the same balance reuses the earlier text.
                        append(
                            remember(currency, balance) {
                                // A null currency yields an empty bold span instead of a formatted
                                // amount.
                                if (currency != null) currency.formatAmount(balance) else ""
                            }
                        )
                    }

                    // The space is appended even when the amount is empty, so the text then starts
                    // with a space before the suffix.
                    append(" ")
                    append(stringResource(R.string.in_wallet_suffix))
                },
                modifier = Modifier
                    .padding(start = 12.dp, end = 16.dp)
                    .padding(vertical = 14.dp)
                    .align(Alignment.CenterVertically),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
