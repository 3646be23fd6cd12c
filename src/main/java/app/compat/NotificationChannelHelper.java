/*
 * Looks up the screen-recording notification channel by the same fixed id that
 * ScreenRecordingHelper uses to create it.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
  public static NotificationChannel getScreenRecordingChannel(NotificationManager manager) {
    return manager.getNotificationChannel("ibg-screen-recording");
  }
}
