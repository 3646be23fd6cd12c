/*
 * Static wrappers that forward one call each to the Android framework, reading a color space's
 * upper bound or starting a foreground service.
 */
package app.compat;

import android.content.Intent;
import android.graphics.ColorSpace;

import android.content.Context;

/** Compat delegates for Android-specific APIs. */
public final class AndroidCompat {
  public static float getMaxComponentValue(ColorSpace colorSpace) {
    // Queries component 0 only, so other components' upper bounds are not checked.
    return colorSpace.getMaxValue(0);
  }

  public static void startForegroundService(Context androidContext, Intent service) {
    androidContext.startForegroundService(service);
  }
}
