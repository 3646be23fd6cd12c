package topup.threedsecure

import com.stripe.android.model.StripeIntent

/**
 * The result that may be returned after entering a 3DS check.
 */
sealed class ThreeDeeSecureResult {
    /**
     * The ID of the returned PaymentIntent.
     */
    data class Success(val paymentIntentId: String) : ThreeDeeSecureResult()

    /**
     * Indicates an error during 3DS
     *
     * @param threeDeeSecureError identifies the returned 3DS error code, 0 if none
     * @param paymentIntentStatus [StripeIntent.Status] the actual status of the PaymentIntent or SetupIntent
     * @param message the returned 3DS error message
     */
    data class Error(
        val threeDeeSecureError: Int = 0,
        val paymentIntentStatus: StripeIntent.Status? = null,
        val message: String? = null,
    ) : ThreeDeeSecureResult()
}
