/*
 * Draws list rows for top-up sources: cards show a brand logo, a masked number and an expiry line,
 * and bank transfers show a fixed icon and label. The masked number goes through
 * StartEllipsingText, which hands a shared layout holder to EllipsizingTextLayout, so a too-wide
 * number loses characters at its start rather than its end. The expiry line shortens its year to
 * two digits once it overflows its single line.
 */
package app.payment.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import app.retail.model.CardBrand
import app.topup.model.TopUpSource
import app.icons.CardLogo
import app.theme.AppTheme
import kotlin.jvm.internal.Ref
import nz.alrevia.app.R

/**
 * Picks the row for a top-up source: a card (saved or just entered) or a bank transfer; other
 * sources draw nothing.
 */
@Composable
fun PaymentMethodView(
    paymentMethod: TopUpSource,
    modifier: Modifier = Modifier,
    color: Color = if (AppTheme.isDark) AppTheme.colors.iconDark else AppTheme.colors.iconLight,
    trailingContent: @Composable () -> Unit = { /** noop **/ },
) {
    when (paymentMethod) {
        is TopUpSource.SavedCardSource -> CardView(paymentMethod, trailingContent, color, modifier)
        is TopUpSource.NewCard -> CardView(paymentMethod.card, trailingContent, color, modifier)
        is TopUpSource.BankTransfer -> CardPlaceholder(trailingContent, color, modifier)
        else -> {}
    }
}

// Saved card: brand logo, masked card number and expiry date
@Composable
fun CardView(
    paymentMethod: TopUpSource.SavedCardSource,
    trailingContent: @Composable () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The American Express mask groups four, six and one stars before the last four digits, giving
    // a 4-6-5 layout; other brands use four groups of four.
    ListItem(
        leadingContent = {
            val logo = when (paymentMethod.brand) {
                // The when is an expression with no else branch, so it must name every CardBrand
                // value; a new brand needs a logo branch here.
                CardBrand.Visa -> CardLogo.Visa.drawableRes
                CardBrand.AmericanExpress -> CardLogo.AmericanExpress.drawableRes
                CardBrand.MasterCard -> CardLogo.MasterCard.drawableRes
                CardBrand.Discover -> CardLogo.Discover.drawableRes
                CardBrand.JCB -> CardLogo.JCB.drawableRes
                CardBrand.DinersClub -> CardLogo.DinersClub.drawableRes
                CardBrand.Unknown -> CardLogo.Unknown.drawableRes
            }
            Image(
                painter = painterResource(logo),
                contentDescription = "${paymentMethod.brand.name} logo",
                modifier = Modifier.padding(16.dp).width(48.dp),
                contentScale = ContentScale.Fit,
            )
        },
        headlineContent = {
            StartEllipsingText(
                if (paymentMethod.brand == CardBrand.AmericanExpress) "**** ****** *${paymentMethod.last4}"
                else "**** **** **** ${paymentMethod.last4}"
            )
        },
        trailingContent = trailingContent,
        modifier = modifier,
        supportingContent = {
            var cardExpiryInputValue = remember(paymentMethod) { mutableStateOf(paymentMethod.expYear.toString()) }
            Text(
                text = stringResource(
                    R.string.card_expiry,
                    paymentMethod.expMonth.toString().padStart(2, '0'),
                    cardExpiryInputValue.value
                ),
                maxLines = 1,
                onTextLayout = remember(cardExpiryInputValue, paymentMethod) {
                    // The expiry state starts as the full year, for example 2031. If the line
                    // overflows, the handler replaces the year with 31, and the recomposition lays
                    // out the shorter text. The handler acts only while the value still equals the
                    // full year, so this happens at most once per remembered card. The month is
                    // zero-padded, so 3 shows as 03.
                    ExpiryInputResultHandler(paymentMethod, cardExpiryInputValue)
                },
            )
        },
        colors = ListItemDefaults.colors(containerColor = color),
    )
}

// Bank transfer
@Composable
fun CardPlaceholder(
    trailingContent: @Composable () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The bank transfer row has no supporting line, and its icon has no content description.
    ListItem(
        leadingContent = {
            Image(
                painter = painterResource(R.drawable.ic_bank_transfer),
                contentDescription = null,
                modifier = Modifier.padding(16.dp).width(48.dp),
            )
        },
        headlineContent = { Text(stringResource(R.string.bank_transfer), maxLines = 1) },
        trailingContent = trailingContent,
        modifier = modifier,
        colors = ListItemDefaults.colors(containerColor = color),
    )
}

// Single-line text that, when too wide, is cut at the start and prefixed with the ellipsis characters
@Composable
fun StartEllipsingText(
    text: String,
    modifier: Modifier = Modifier,
    ellipsis: Char = '.',
    ellipsisCount: Int = 3,
) {
    // The holder is the only link between the two subcomposition passes: the measuring Text writes
    // into it and the ellipsizing pass reads from it.
    val layoutResultHolder = Ref.ObjectRef<TextLayoutResult?>()
    // With the defaults this is three dots, and the measured width of one dot is multiplied by the
    // same count.
    val ellipsisText = ellipsis.toString().repeat(ellipsisCount)

    // Both the character and the repeated string are passed, because the first pass measures a
    // single character and the second draws the full prefix.
    SubcomposeLayout(modifier, EllipsizingTextLayout(layoutResultHolder, text, ellipsis, ellipsisText, ellipsisCount))
}
