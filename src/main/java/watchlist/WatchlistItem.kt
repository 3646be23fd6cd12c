/*
 * Draws one watchlist row as a composable that keeps no state of its own: every value arrives as a
 * parameter, and the only way out is the onClick callback. One placeholder modifier is chosen from
 * showLoading and shared by all four texts, so they switch between real text and blocks together.
 * The logo square is painted in the same colour as those blocks whether or not a logo loads.
 */
package watchlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.session.model.PriceNotification
import app.theme.AppTheme
import coil.compose.AsyncImage
import network.model.Currency as BillingCycle
import nz.alrevia.app.R

/**
 * One watchlist row: the instrument's logo, its name above its exchange and symbol ("NZX:AIR"),
 * and its current price above the currency it is quoted in. A bell shows the threshold of a
 * price notification that is set for it. While [showLoading] is true the row is a placeholder:
 * its texts are drawn as blocks, no logo is loaded and it takes no clicks.
 */
@Composable
fun WatchlistItem(
    name: String,
    symbol: String,
    currentPrice: String,
    currency: BillingCycle,
    logoUrl: String?,
    exchangeAcronym: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    priceNotification: PriceNotification? = null,
    showLoading: Boolean = false,
) {
    // Read once so that the logo square's background and the loading blocks always share one theme
    // colour.
    val placeholderColor = AppTheme.colors.surfaceVariant
    // Draws a block in place of the content while loading.
    val placeholder = if (showLoading) {
        // drawWithContent never calls drawContent here, so each text is still measured at its real
        // size but only the rectangle is painted; a longer name therefore gives a longer block.
        Modifier.drawWithContent { drawRect(placeholderColor) }
    } else {
        // The bare Modifier adds nothing, so chaining it with then leaves the text drawn as usual.
        Modifier
    }
    // The row is opaque so that a swipe's background shows only where the row has moved away.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .clickable(enabled = !showLoading, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 40 dp square keeps its size and colour with or without a logo, so rows line up
        // whether logoUrl is null or the image has not arrived yet.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(placeholderColor),
        ) {
            // A null logoUrl or the loading state leaves just the coloured square; otherwise
            // AsyncImage fetches the URL itself and fills the square once it has it.
            if (!showLoading && logoUrl != null) {
                AsyncImage(
                    model = logoUrl,
                    contentDescription = "$name logo",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // weight(1f) gives this column all the width that the logo, bell and price leave over, so
        // a long name is cut with an ellipsis on its one line instead of pushing the price off the
        // row.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp, end = 8.dp)) {
            Text(
                text = name,
                modifier = placeholder,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // With exchangeAcronym "NZX" and symbol "AIR" this reads "NZX:AIR"; with a null
            // acronym it is just "AIR". The padding is applied before the placeholder, so the 2 dp
            // gap stays clear of the block.
            Text(
                text = if (exchangeAcronym != null) "$exchangeAcronym:$symbol" else symbol,
                modifier = Modifier.padding(top = 2.dp).then(placeholder),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
        // The bell is composed only when a notification exists; its threshold is given as the
        // icon's content description, which is what accessibility reads out, and no text draws it
        // on the row.
        if (priceNotification != null) {
            Icon(
                painter = painterResource(R.drawable.ic_price_alert),
                contentDescription = priceNotification.priceThreshold,
                modifier = Modifier.padding(end = 8.dp).size(16.dp),
                tint = AppTheme.colors.iconSecondary,
            )
        }
        // End alignment right-aligns the price and currency lines against the row's padding,
        // whatever their widths.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = currentPrice,
                modifier = placeholder,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
            // The second right-hand line takes the same top padding and placeholder as the symbol
            // line, so both columns block out the same way while loading.
            Text(
                text = currency.name,
                modifier = Modifier.padding(top = 2.dp).then(placeholder),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
