/*
 * Thin wrappers around two Android builders: one sets a TrackChangeEvent's track state to 0, the
 * platform's off state, and the other passes flags to a ContentInfo builder.
 */
package app.shared;

import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class TrackStateHelper {
    public static void resetTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
