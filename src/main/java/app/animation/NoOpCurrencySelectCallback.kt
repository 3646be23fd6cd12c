package app.animation

import currency.BillingCycle

/**
 * No-op currency select callback used in previews.
 */
val NoOpCurrencySelectCallback: (BillingCycle) -> Unit =  {}
