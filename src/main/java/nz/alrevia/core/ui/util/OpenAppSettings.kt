/*
 * Opens the system's app details page for this package from any context.
 */
package nz.alrevia.core.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens this app's page in the system settings, where the user can allow its notifications.
 */
fun Context.openAppSettings() {
    // The package URI names this app, so the details page shown is its own.
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null),
    )
    // Started from a non-activity context, the settings screen needs a task of its own.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
