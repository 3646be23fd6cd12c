/*
 * Reducer that replaces the selected payment method with a message source carrying the given text.
 */
package topup.card

import app.topup.model.TopUpSource

internal class MessageStateUpdate(private val message: String) : (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        return state.copy(selectedPaymentMethod = TopUpSource.Message(message))
    }
}
