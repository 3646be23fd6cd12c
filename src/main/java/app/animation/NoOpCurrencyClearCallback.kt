package app.animation

import currency.BillingCycle

/**
 * No-op currency clear callback.
 */
val NoOpCurrencyClearCallback: (BillingCycle) -> Unit =  {}
