package app.topup.model

import com.stripe.android.model.PaymentMethodCreateParams

/**
 * The card details to create a payment method from, as the payment provider takes them.
 */
data class CardCreationRequest(
    val config: PaymentMethodCreateParams,
)
