/*
 * Renders one listing row: a logo box, then a column holding the name, the symbol line and the
 * formatted price. The image loader's result callback writes showLogo, and the logo box's border
 * reads it, so a failed load drops the border on the next recomposition. When compact is set,
 * every text and the logo box get a border, the logo background turns transparent and the spacer
 * heights change.
 */
package app.ui.previews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.l0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.n2_2
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawing.quikBorder
import app.infosheet.ui.InfoSheetContentHost
import app.ui.previews.generic.QuikRemoteUrlImage
import network.model.Currency as BillingCycle

// Listing row for a stock or fund.
// Shows logo, name, symbol with optional category, and the formatted market price.
@Composable
fun stockListItem(
    name: String,
    symbol: String,
    marketPrice: String,
    currency: BillingCycle,
    logoPath: String?,
    category: String?,
    modifier: Modifier = Modifier,
    compact: Boolean = false
) = InfoSheetContentHost {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(n2_2.c().J()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logo state, updated by the image loader's callback
        val showLogo = remember { mutableStateOf(true) }
        // The border shows when the logo loaded or in compact mode. With compact false and a
        // failed load, showLogo is false, so the box keeps only its opaque background.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 12.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(n2_2.c().q().copy(alpha = if (compact) 0f else 1f))
                .quikBorder(enabled = showLogo.value || compact),
            contentAlignment = Alignment.Center
        ) {
            // A non-null logoPath is appended as-is to the fixed host prefix, so it must begin
            // with its own slash. A null logoPath passes null as the URL.
            QuikRemoteUrlImage(
                logoPath?.let { "https://data.portfolio.example$it" },
                "$name logo",
                Modifier.padding(4.dp),
                { ok -> showLogo.value = ok },
                null
            )
        }
        // weight(1f) gives the column all the width left after the logo box, so a long name
        // ellipsizes instead of widening the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp)
        ) {
            Text(
                text = name,
                modifier = Modifier
                    .quikBorder(enabled = compact)
                    .padding(end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = n2_2.f().p()
            )
            // Compact gaps are 6 dp and 6 dp; otherwise they are 4 dp and 8 dp.
            Spacer(modifier = Modifier.height(if (compact) 6.dp else 4.dp))
            // With symbol "ABC" and category "Fund" this reads "ABC | Fund"; a null category
            // leaves just "ABC".
            Text(
                text = category?.let { "$symbol | $it" } ?: symbol,
                modifier = Modifier.quikBorder(enabled = compact),
                color = n2_2.c().O(),
                style = n2_2.f().o()
            )
            Spacer(modifier = Modifier.height(if (compact) 6.dp else 8.dp))
            Text(
                text = l0_2.n(currency, marketPrice.toDouble(), 3),
                modifier = Modifier.quikBorder(enabled = compact),
                style = n2_2.f().e()
            )
        }
    }
}
