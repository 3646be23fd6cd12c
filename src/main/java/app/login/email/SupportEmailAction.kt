/*
 * When invoked as a link action, starts an ACTION_SENDTO mailto intent to open an email composer
 * for support. If no activity handles the intent, the ActivityNotFoundException is caught and
 * logged at debug level through the ColumnScope receiver.
 */
package app.login.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

class SupportEmailAction(val context: Context, val source: ColumnScope) : () -> Unit {

  override fun invoke() {
    val intent =
      Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:help@support.example") }
    try {
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      source.logcat(LogLevel.DEBUG.toLogPriority()) {
        "No handler for Intent.ACTION_SENDTO found"
      }
    }
  }
}
