/*
 * Applies a picked payment method to the card top-up state, acting as a reducer.
 */
package topup.card

import app.topup.model.CardCreationRequest
import app.topup.model.TopUpSource
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * Takes the method picked in the payment method sheet: the method itself, the card details a new
 * card was made from (null for a saved card or Google Pay) and whether that card is to be saved.
 */
internal class StateUpdateWithFlags(
    private val method: TopUpSource,
    private val creationParams: PaymentMethodCreateParams?,
    private val saveCard: Boolean,
) : (CardTopUpState) -> CardTopUpState {
    /**
     * All three fields are overwritten, so picking a saved card after a new card sets
     * cardCreationParameters back to null and sets the save flag to the new value.
     */
    override fun invoke(state: CardTopUpState): CardTopUpState =
        state.copy(
            selectedPaymentMethod = method,
            cardCreationParameters = creationParams?.let { CardCreationRequest(it) },
            saveCard = saveCard,
        )
}
