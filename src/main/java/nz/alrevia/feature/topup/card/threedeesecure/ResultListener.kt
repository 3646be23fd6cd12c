/*
 * Bridges Stripe's payment-result callback to a listener that only receives StripeException
 * errors. handlePaymentResult returns false without calling Stripe when the activity result
 * carries no data Intent. Otherwise it returns Stripe's own answer on whether the result belonged
 * to it.
 */
package nz.alrevia.feature.topup.card.threedeesecure

import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import android.content.Intent
import com.stripe.android.core.exception.StripeException

/**
 * Receives the outcome of Stripe's 3-D Secure authentication of a payment.
 */
interface ResultListener {
    fun onError(throwable: StripeException)

    fun onSuccess(result: PaymentIntentResult)
}

/**
 * Hands an activity result to Stripe, which reports to [listener] only when the result belongs to
 * its payment authentication; an error that isn't Stripe's own arrives wrapped in one.
 */
fun Stripe.handlePaymentResult(requestCode: Int, data: Intent?, listener: ResultListener): Boolean =
    data != null && onPaymentResult(
        requestCode,
        data,
        object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) = listener.onSuccess(result)

            // The as? cast passes a StripeException through unchanged; any other exception goes
            // through StripeException.create first.
            override fun onError(e: Exception) = listener.onError(e as? StripeException ?: StripeException.create(e))
        },
    )
