/*
 * Passes a spatialization behavior value to an AudioAttributes.Builder. The builder method exists
 * only from API level 32.
 */
package app.serial2;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
      public static void setSpatialization(AudioAttributes.Builder builder, int spatializationBehavior) {
          builder.setSpatializationBehavior(spatializationBehavior);
      }
  }
