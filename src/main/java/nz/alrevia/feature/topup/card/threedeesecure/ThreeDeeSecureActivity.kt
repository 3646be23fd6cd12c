/*
 * Runs Stripe's next-action authentication for a payment, then reports the outcome to the calling
 * screen through setResult and finishes. onCreate reads the client secret from the intent extras,
 * waits for the first Stripe instance from the provider and starts the next action.
 * onActivityResult fetches a Stripe instance the same way and passes the returned data to
 * handlePaymentResult. The listener maps each outcome to a result code: RESULT_OK with the intent
 * id, 301 with the intent status, or 302 with an error code name and message.
 */
package nz.alrevia.feature.topup.card.threedeesecure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.APIException
import com.stripe.android.core.exception.AuthenticationException
import com.stripe.android.core.exception.InvalidRequestException
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.StripeIntent
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logcat.asLog
import logcat.logcat
import logging.toLogPriority
import logging.LogLevel
import com.stripe.android.PaymentIntentResult as SecureResult
import nz.alrevia.feature.topup.card.threedeesecure.ResultListener
import com.stripe.android.PaymentIntentResult as ThreeDeeSecureResult
import w90.StripeProvider

class ThreeDeeSecureActivity : BaseActivity() {

  @Inject
  lateinit var stripeProvider: StripeProvider

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing client secret throws inside onCreate, so the screen cannot open without one.
    intent.extras?.getString("stripe_client_secret")?.also { clientSecret ->
      lifecycleScope.launch {
        // first() suspends until the provider emits and then uses only that single value.
        val stripe = stripeProvider.getState().first()
        stripe.handleNextActionForPayment(this@ThreeDeeSecureActivity, clientSecret)
      }
    } ?: throw IllegalArgumentException("Missing client secret for ThreeDeeSecureActivity")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    lifecycleScope.launch {
      val stripe = stripeProvider.getState().first()

      val listener = object : ResultListener {

        override fun onError(throwable: StripeException) {
          logcat("ThreeDeeSecureActivity", LogLevel.ERROR.toLogPriority()) { throwable.asLog() }
          // Authentication and invalid-request errors count as INVALID_REQUEST, and connection and
          // API errors count as API_ERROR. Every other StripeException becomes OTHER.
          val extra = when (throwable) {
            is AuthenticationException,
            is InvalidRequestException -> ThreeDeeSecureErrorCode.INVALID_REQUEST

            is APIConnectionException,
            is APIException -> ThreeDeeSecureErrorCode.API_ERROR

            else -> ThreeDeeSecureErrorCode.OTHER
          }
          // 302 marks a failure; the message extra is null when the exception carries no
          // stripeError.
          setResult(302, Intent().putExtra("stripe_3ds_error_code", extra.name).putExtra("stripe_3ds_error_message", throwable.stripeError?.message))
          finish()
        }

        override fun onSuccess(result: SecureResult) {
          // Both import aliases name the same PaymentIntentResult class, so this cast always
          // succeeds.
          result as ThreeDeeSecureResult
          with(result.intent) {
            // Only the RequiresConfirmation status returns RESULT_OK with the payment intent id.
            if (status == StripeIntent.Status.RequiresConfirmation) {
              setResult(Activity.RESULT_OK, Intent().putExtra("stripe_payment_intent_id", id))
            } else {
              // Any other status returns 301 with its code, which is null when the status itself
              // is null.
              setResult(301, Intent().putExtra("stripe_payment_intent_status", status?.code))
            }
          }
          finish()
        }
      }

      // Only handled when the result belongs to Stripe's authentication flow
      stripe.handlePaymentResult(requestCode, data, listener)
    }
  }
}
