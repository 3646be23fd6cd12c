package app.animation

import network.model.Currency as BillingCycle

/**
 * No-op currency clear callback.
 */
val NoOpCurrencyClearCallback: (BillingCycle) -> Unit =  {}
