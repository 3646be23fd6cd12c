/*
 * Thin wrappers around two Android builders: one sets a TrackChangeEvent's track state to 1, the
 * platform's on state, and the other sets a ContentInfo's link uri.
 */
package app.shared;

import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class TrackLinkHelper {
    public static void activateTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
