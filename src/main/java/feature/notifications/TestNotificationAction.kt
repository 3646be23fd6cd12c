/*
 * Posts one test notification when invoked. If the notification permission is missing on Android
 * 13 or later, it shows a toast and stops. Otherwise it creates the test channel on Android 8 or
 * later. It then builds a notification whose tap fires a view intent for a web page and posts it.
 */
package feature.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import channels.NotificationChannels
import nz.alrevia.app.R
import targeting.TargetingChecker

/**
 * Implementing the function type lets an instance be passed anywhere a no-argument callback is
 * expected.
 */
internal class TestNotificationAction(val context: Context) : () -> Unit {

    override fun invoke() {
        with(NotificationManagerCompat.from(context)) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions
            // this check is skipped entirely.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(context, "Permission not granted", Toast.LENGTH_SHORT).show()
                return
            }

            // Notification channels exist only from API 26, so below that the notification is
            // posted without creating a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TargetingChecker.check()
                createNotificationChannel(NotificationChannels.createTestChannel())
            }

            // Tapping the notification opens the notification settings page
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://app.investing.example/account/notification-settings")
            }
            // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later. Request code 0
            // means repeated calls refer to the same PendingIntent.
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )

            val builder = NotificationCompat.Builder(context, "test")
                .setSmallIcon(R.drawable.push_notification_small_icon)
                .setContentTitle("Test message")
                .setContentText("Tap to open notifications settings")
                .setContentIntent(pendingIntent)
            // The fixed id 1 makes each new test notification replace the previous one instead of
            // stacking.
            notify(1, builder.build())
        }
    }
}
