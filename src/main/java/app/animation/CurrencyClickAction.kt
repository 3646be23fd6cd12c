/*
 * Binds one currency to a selection callback as a parameterless function object, usable as a
 * remembered click handler.
 */
package app.animation

import network.model.Currency as BillingCycle

/**
 * Passes [currency] to [onCurrencyClick] when invoked.
 */
class CurrencyClickAction(
    private val onCurrencyClick: (BillingCycle) -> Unit,
    private val currency: BillingCycle
) : () -> Unit {
    override operator fun invoke() {
        onCurrencyClick(currency)
    }
}
