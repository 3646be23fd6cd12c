package nz.alrevia.feature.topup.paymentmethod.card

import paymentmethod.card.ui.AddCardState
import androidx.lifecycle.ViewModel
import app.arch.DefaultStore
import app.topup.stripe.StripeRepository

class AddCardViewModel(private val stripeRepository: StripeRepository) : ViewModel() {

    /**
     * Holds the screen state, starting from a default AddCardState.
     */
    val uiState = DefaultStore(AddCardState())
}
