package app.animation

import currency.BillingCycle

/**
 * No-op currency change callback.
 */
val NoOpCurrencyChangeCallback: (BillingCycle) -> Unit =  {}
