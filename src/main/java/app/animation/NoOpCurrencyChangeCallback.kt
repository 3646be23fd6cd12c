package app.animation

import network.model.Currency as BillingCycle

/**
 * No-op currency change callback.
 */
val NoOpCurrencyChangeCallback: (BillingCycle) -> Unit =  {}
