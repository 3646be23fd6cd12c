/*
 * Sets the video frame rate on an Android media-metrics TrackChangeEvent builder, passing the
 * value through unchanged.
 */
package app.shared;

import android.media.metrics.TrackChangeEvent;

public final class FrameRateHelper {
    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}
