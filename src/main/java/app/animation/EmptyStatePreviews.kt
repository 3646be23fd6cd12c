/*
 * Defines two design-time previews inside the app theme. One shows an empty composable; the other
 * shows a CurrencyRow for NZD with amount 123.0 and its flag off.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme as LedgrTheme
import network.model.Currency as BillingCycle

/**
 * Preview composables for an empty layout and a currency row.
 */
@Composable
private fun BlankPreview() {}

@Preview(showBackground = true)
@Composable
private fun BlankPreview_Preview() {
    LedgrTheme {
        // BlankPreview emits nothing, so this preview shows only the theme's background.
        BlankPreview()
    }
}

@Composable
private fun AmountFieldPreview()  {
    CurrencyRow(BillingCycle.NZD, 123.0, false)
}

@Preview(showBackground = true)
@Composable
fun AmountFieldPreview_Preview() {
    LedgrTheme {
        AmountFieldPreview()
    }
}
