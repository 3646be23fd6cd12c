/*
 * Chooses at composition time between a currency info button and an empty spacer for an amount
 * held as text. The button's click is bound to the callback through CurrencyClickAction, and its
 * opacity is set through DimmedGraphicsLayer.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import network.model.Currency as BillingCycle

/**
 * Shows the currency button when [value] is at least 0.01, otherwise a spacer.
 */
class CurrencyAmountContent(
    private val value: String,
    private val currency: BillingCycle,
    private val onCurrencyClick: (BillingCycle) -> Unit,
    private val dimmed: Boolean,
) {
    @Composable
    operator fun invoke() {
        if (value.toDouble() >= .01) {
            // remember keeps the same action and layer objects until their keys change.
            CurrencyInfoButton(
                currency = currency,
                onInfoClick = remember(onCurrencyClick, currency) { CurrencyClickAction(onCurrencyClick, currency) },
                modifier = Modifier
                    .graphicsLayer(remember(dimmed) { DimmedGraphicsLayer(dimmed) })
            )
        } else CurrencyRowSpacer()
    }
}
