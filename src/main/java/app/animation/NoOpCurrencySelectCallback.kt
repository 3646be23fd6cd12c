package app.animation

import network.model.Currency as BillingCycle

/**
 * No-op currency select callback used in previews.
 */
val NoOpCurrencySelectCallback: (BillingCycle) -> Unit =  {}
