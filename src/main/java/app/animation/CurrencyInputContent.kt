/*
 * Captures every argument of CurrencyInput as constructor state and forwards it unchanged when
 * invoked. This lets the currency input layout be built in one place and composed later as a
 * single object.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.arch.Outcome
import balance.CurrencyBalances
import network.model.Currency as BillingCycle

/**
 * Renders the currency input layout.
 */
class CurrencyInputContent(
    private val range: CurrencyBalances,
    private val amount: Outcome<Double>,
    private val enabled: Boolean,
    private val currencies: List<BillingCycle>,
    private val selectedCurrency: BillingCycle,
    private val onCurrencyChange: (BillingCycle) -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep the mapping explicit, because the call lists parameters in a
        // different order from the constructor.
        CurrencyInput(
            modifier = modifier,
            currencies = currencies,
            selectedCurrency = selectedCurrency,
            amount = amount,
            onCurrencyChange = onCurrencyChange,
            range = range,
            enabled = enabled,
        )
    }
}
