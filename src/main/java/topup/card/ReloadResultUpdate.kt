/*
 * Reducer that stores a reload outcome and, when nothing is selected yet, takes the outcome's
 * preferred payment method.
 */
package topup.card

import app.arch.Outcome

internal object ReloadResultUpdate : (CardTopUpState, Outcome<RequiredState>) -> CardTopUpState {
    override fun invoke(
            state: CardTopUpState,
            outcome: Outcome<RequiredState>
    ): CardTopUpState {
        // An existing selection wins; with no selection and no outcome value, the selection stays
        // null.
        val selected = state.selectedPaymentMethod ?: outcome.value?.preferredPaymentMethod
        return state.copy(requiredState = outcome, selectedPaymentMethod = selected)
    }
}
