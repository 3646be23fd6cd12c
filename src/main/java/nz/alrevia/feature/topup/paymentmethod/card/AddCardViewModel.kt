package nz.alrevia.feature.topup.paymentmethod.card

import paymentmethod.card.ui.AddCardState
import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import app.arch.execute
import app.topup.model.CardCreationRequest
import app.topup.stripe.StripeRepository

class AddCardViewModel(private val stripeRepository: StripeRepository) : ViewModel() {

    /**
     * Holds the screen state, starting from a default AddCardState.
     */
    val uiState = DefaultStore(AddCardState())

    /**
     * Creates the card as a Stripe payment method from the entered details; the outcome, the saved
     * card or the failure, lands in the state's paymentMethod.
     */
    suspend fun createPaymentMethod(state: AddCardState) {
        val params = state.createPaymentMethodParams ?: return
        execute({ stripeRepository.createPaymentMethod(CardCreationRequest(params)) }, uiState) { copy(paymentMethod = it) }
    }
}
