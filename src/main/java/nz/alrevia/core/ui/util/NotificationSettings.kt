/*
 * Sends the user to this app's notification settings page.
 */
package nz.alrevia.core.ui.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system's notification settings page for this app, where the user can allow or block
 * its notifications.
 */
fun openNotificationSettings(context: Context) {
    // NEW_TASK is always added, so this can start from any context, the application context
    // included.
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
