/*
 * Holds the payment-method picker's state: the loading outcome of the required data and the
 * caller's selection. The display list and flags are derived from these once at construction, so
 * each copy recomputes them.
 */
package app.paymentmethods

import app.arch.Idle
import app.arch.Outcome
import app.arch.Success
import app.topup.model.TopUpSource
import outcome.map

data class SelectPaymentMethodState(
    val requiredState: Outcome<RequiredState> = Idle,
    val selectedPaymentMethod: TopUpSource? = null
) {
    val paymentMethods: Outcome<List<TopUpSource>> = requiredState.map { it.savedPaymentMethods }
    // Optional placeholder first, then the saved methods and the selected one, without repeated ids
    val uniquePaymentMethods = buildList {
        requiredState.value?.let {
            if (it.isGooglePayAvailable) {
                // Skipping the empty-id placeholder here lets the selected instance, added below,
                // take its place.
                if (selectedPaymentMethod is TopUpSource.OldReferenceRemoveMe) {
                    return@let
                }
                add(TopUpSource.OldReferenceRemoveMe(""))
            }
        }
        addAll(paymentMethods.value ?: emptyList())
        selectedPaymentMethod?.let {
            add(it)
        }
    }.distinctBy { it.id }
    /**
     * True for Idle and for any other non-Success outcome.
     */
    val isStateLoading = requiredState !is Success
    val hasPaymentMethods = paymentMethods.value?.let { it.isNotEmpty() } ?: false
}
