/*
 * Renders the currency as a padded text prefix, with its colour and style read from the
 * InfoSheetLocals composition locals.
 */
package app.ui.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import network.model.Currency as BillingCycle

@Composable
internal fun CurrencyLabel(currency: BillingCycle?) {
    // toString on a null currency returns the text "null", so a null currency still renders a
    // label.
    Text(
        text = currency.toString(),
        modifier = Modifier.padding(16.dp),
        color = InfoSheetLocals.viewModelFactory.current.enabledThumbColor(),
        style = InfoSheetLocals.flag.current.body,
    )
}
