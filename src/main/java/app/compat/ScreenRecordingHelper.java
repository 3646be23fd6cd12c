/*
 * Static helpers for screen recording: one creates the low-importance notification channel that
 * NotificationChannelHelper finds by id, one builds an RGB color space from explicit transfer
 * functions and a component range, and one registers a broadcast receiver.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ColorSpace;


import java.util.function.DoubleUnaryOperator;

public final class ScreenRecordingHelper {
  public static NotificationChannel createScreenRecordingChannel() {
    // The id must stay equal to the one in NotificationChannelHelper, or that lookup will not find
    // this channel.
    return new NotificationChannel(
        "ibg-screen-recording", "Screen Recording Service", NotificationManager.IMPORTANCE_LOW);
  }

  public static ColorSpace.Rgb createRgbColorSpace(
      String name,
      float[] primaries,
      float[] whitePoint,
      DoubleUnaryOperator oetf,
      DoubleUnaryOperator eotf,
      float min,
      float max) {
    return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
  }

  public static void registerScreenRecordingReceiver(
      Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }
}
