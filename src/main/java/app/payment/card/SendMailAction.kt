/*
 * Opens a mail composer addressed to the given email when invoked. Because it implements a
 * no-argument function, it can be passed directly as a click action.
 */
package app.payment.card

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

internal class SendMailAction(
    private val context: Context,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto URI reaches only apps that handle mailto addresses.
            data = Uri.parse("mailto:$email")
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logcat("ConfirmationError", LogLevel.DEBUG.toLogPriority()) { "No handler for Intent.ACTION_SENDTO found" }
        }
    }
}
