/*
 * Sets the language on an Android media-metrics TrackChangeEvent builder.
 */
package app.shared;

import android.media.metrics.TrackChangeEvent;

public final class LanguageHelper {
    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
