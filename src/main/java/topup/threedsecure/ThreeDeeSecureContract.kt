/*
 * Launches the 3DS activity with a client secret and turns the result code and extras it returns
 * into a ThreeDeeSecureResult. createIntent stores the secret under a string key, and the activity
 * must use that same key. parseResult branches on the result code. A success needs a returned
 * payment intent id. Two custom codes carry either an intent status or a 3DS error code and
 * message. Any other outcome is logged and becomes a default Error.
 */
package topup.threedsecure

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.stripe.android.model.StripeIntent
import app.perflog.log
import logging.LogLevel
import nz.alrevia.feature.topup.card.threedeesecure.ThreeDeeSecureActivity
import nz.alrevia.feature.topup.card.threedeesecure.ThreeDeeSecureErrorCode

/**
 * A contract specifying that an [PaymentIntent.client_secret] be entered, then return a [ThreeDeeSecureResult]
 */
class ThreeDeeSecureContract : ActivityResultContract<ThreeDeeSecureArgs, ThreeDeeSecureResult>() {
    override fun createIntent(context: Context, input: ThreeDeeSecureArgs): Intent =
        Intent(context, ThreeDeeSecureActivity::class.java)
            .putExtra("stripe_client_secret", input.clientSecret)

    override fun parseResult(resultCode: Int, intent: Intent?): ThreeDeeSecureResult {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK without this extra, or with a null intent, does not count as success
                // and falls through to a default Error.
                val paymentIntentId = intent?.getStringExtra("stripe_payment_intent_id")
                if (paymentIntentId != null) {
                    ThreeDeeSecureResult.Success(paymentIntentId)
                } else {
                    log(LogLevel.ERROR, "ThreeDeeSecureContract") { "OK Result, but no returned PaymentMethodId" }
                    ThreeDeeSecureResult.Error()
                }
            }
            301 -> {
                // The status string is matched against each StripeIntent.Status code, and a
                // missing or unknown string leaves the status null.
                val paymentIntentStatus = intent?.getStringExtra("stripe_payment_intent_status")
                val errorStatus =
                    StripeIntent.Status.values().firstOrNull { it.code == paymentIntentStatus }
                ThreeDeeSecureResult.Error(paymentIntentStatus = errorStatus)
            }
            302 -> {
                // Error codes are matched against the three known 3DS error values; 0 means none matched
                val threeDeeSecureError = intent
                    ?.getStringExtra("stripe_3ds_error_code")
                    ?.let { errorCode ->
                        ThreeDeeSecureErrorCode.values().firstOrNull { it.name == errorCode }?.let { it.ordinal + 1 }
                    }
                    ?: 0

                val threeDeeSecureMessage = intent?.getStringExtra("stripe_3ds_error_message")
                ThreeDeeSecureResult.Error(
                    threeDeeSecureError = threeDeeSecureError,
                    message = threeDeeSecureMessage
                )
            }
            else -> {
                // Any code not handled above ends here, including a cancelled activity. It yields
                // an Error with all defaults.
                log(LogLevel.ERROR, "ThreeDeeSecureContract") { "Unexpected result code: $resultCode" }
                ThreeDeeSecureResult.Error()
            }
        }
    }
}
