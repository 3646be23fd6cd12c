/*
 * Pairs the isGooglePayAvailable flag with the list of saved payment sources.
 */
package app.paymentmethods

import app.topup.model.TopUpSource

data class RequiredState(
    val isGooglePayAvailable: Boolean,
    val savedPaymentMethods: List<TopUpSource>
)
