/*
 * Supplies design-time previews for the currency row spacer and three showBalanceDetails states,
 * each wrapped in the theme by a public preview function. The balance-details previews all select
 * NZD, pad 16 dp and pass false. They differ in the offered currencies, the amount outcome and
 * which no-op callback they receive.
 */
package app.animation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.arch.Loading
import app.arch.Success
import balance.CurrencyBalances
import network.model.Currency as BillingCycle

/**
 * Preview content for the currency row spacer and the balance details.
 */
@Composable
private fun DefaultPreview() {
    CurrencyRowSpacer()
}

@Composable
private fun NegativeBalancePreview()  {
    val balances = CurrencyBalances("0.00", "150.00", "0.00")
    // Offers only NZD with a settled amount of 150.0; the three strings are positional
    // CurrencyBalances arguments.
    showBalanceDetails(Modifier.fillMaxWidth().padding(16.dp), listOf(BillingCycle.NZD), NoOpCurrencySelectCallback, Success(150.0), BillingCycle.NZD, balances, false)
}

@Composable
private fun CurrencySelectorPreview()  {
    val balances = CurrencyBalances("65.00", "0.00", "200.00")
    // values() offers every BillingCycle constant, with a settled amount of 386.98.
    showBalanceDetails(Modifier.fillMaxWidth().padding(16.dp), BillingCycle.values().toList(), NoOpCurrencyChangeCallback, Success(386.98), BillingCycle.NZD, balances, false)
}

@Composable
private fun EmptyCurrencySelectorPreview()  {
    val balances = CurrencyBalances("65.00", "0.00", "200.00")
    // Passes a Loading outcome instead of Success, so the amount has no value while the full
    // currency list is still offered.
    showBalanceDetails(Modifier.fillMaxWidth().padding(16.dp), BillingCycle.values().toList(), NoOpCurrencyClearCallback, Loading(), BillingCycle.NZD, balances, false)
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview_Preview() {
    LedgrTheme {
        DefaultPreview()
    }
}

@Preview(showBackground = true)
@Composable
fun NegativeBalancePreview_Preview() {
    LedgrTheme {
        NegativeBalancePreview()
    }
}

@Preview(showBackground = true)
@Composable
fun CurrencySelectorPreview_Preview() {
    LedgrTheme {
        CurrencySelectorPreview()
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyCurrencySelectorPreview_Preview() {
    LedgrTheme {
        EmptyCurrencySelectorPreview()
    }
}
