/*
 * Builds the video track candidates for one track group and marks which tracks fit a size limit
 * taken from the configured viewport. create first finds minArea, the smallest pixel area among
 * tracks that nearly fill the viewport. It then makes one VideoCandidate per track, carrying the
 * track's support state, the group's entry from indices and a withinLimit flag. Each call casts
 * config to TrackChooser.Options and indices to int[], so the fields must hold those types. invoke
 * only casts its target to PlaybackListener.
 */
package app.shared;

import android.graphics.Point;

import java.io.Serializable;

import app.collect.BaseList;
import app.collect.FixedList;
import app.collect.Ranking;
import app.playback.ListenerRegistry;
import app.playback.PlatformUtil;
import app.selection.TrackChooser;

public final class AdaptiveTrackFactory implements ListenerRegistry.Notification, TrackChooser.Candidate.Factory {
    public final int kind;
    public final Object config;
    public final Serializable indices;

    public AdaptiveTrackFactory(Object config, Serializable indices, int kind) {
        this.kind = kind;
        this.config = config;
        this.indices = indices;
    }

    @Override
    public final BaseList create(int groupIndex, androidx.media3.common.u_2 group, int[] trackStates) {
        int maxHeight;
        TrackChooser.Options config = (TrackChooser.Options) this.config;
        int[] indices = (int[]) this.indices;
        Ranking<Integer> integerKey = TrackChooser.INT_RANKING;
        int indexValue = indices[groupIndex];
        int maxWidth = config.viewportWidth;
        int minArea;
        // A limit is computed only when both viewport dimensions are bounded; otherwise minArea
        // stays Integer.MAX_VALUE and every track counts as within the limit.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = config.viewportHeight) != Integer.MAX_VALUE) {
            minArea = Integer.MAX_VALUE;
            for (int t = 0; t < group.b; t++) {
                androidx.media3.common.i_2 format = group.e[t];
                int width = format.r;
                // Tracks with a non-positive width or height are skipped and never set minArea.
                if (width > 0) {
                    int height = format.s;
                    if (height > 0) {
                        int limitHeight;
                        int limitWidth;
                        // The limits swap when the orientation may change and differs from the track's
                        if (!config.viewportOrientationMayChange || (width <= height ? 0 : 1) == (maxWidth <= maxHeight ? 0 : 1)) {
                            limitWidth = maxWidth;
                            limitHeight = maxHeight;
                        } else {
                            // Example: a 1080x1920 viewport, a 1920x1080 track and orientation
                            // change allowed give limits of 1920x1080.
                            limitWidth = maxHeight;
                            limitHeight = maxWidth;
                        }
                        // Comparing the two cross products decides whether width or height binds
                        // when the track is scaled to fit the limits; the other side is rounded up
                        // by ceiling division.
                        int crossA = (width * limitHeight);
                        int crossB = (height * limitWidth);
                        Point point;
                        if (crossA >= crossB) {
                            int unused = PlatformUtil.apiLevel;
                            // Example: limits 1920x1080 and a 3840x2160 track give crossA = crossB
                            // = 4,147,200, so h = ceil(4147200 / 3840) = 1080 and the point is
                            // 1920x1080.
                            int h = ((crossB + width) - 1) / width;
                            point = new Point(limitWidth, h);
                        } else {
                            int unused = PlatformUtil.apiLevel;
                            int w = ((crossA + height) - 1) / height;
                            point = new Point(w, limitHeight);
                        }
                        int area = format.r * height;
                        // A track counts if both sides reach 98% of the fitted size, truncated.
                        // For a 1920x1080 point that is 1881x1058, so a 3840x2160 track sets
                        // minArea to 8,294,400 and a 1280x720 track does not.
                        if (area < minArea && width >= (int) (point.x * 0.98f) && height >= (int) (point.y * 0.98f)) {
                            minArea = area;
                        }
                    }
                }
            }
        } else {
            minArea = Integer.MAX_VALUE;
        }
        FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
        FixedList.Builder builder = new FixedList.Builder<>();
        for (int t = 0; t < group.b; t++) {
            int pixelCount = group.e[t].b();
            // A track is within the limit when there is no limit, or when its b() value is not -1
            // and is no larger than minArea.
            boolean withinLimit = minArea == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= minArea);
            int support = trackStates[t];
            builder.add(new TrackChooser.VideoCandidate(groupIndex, group, t, config, support, indexValue, withinLimit));
        }
        return builder.build();
    }

    @Override
    public final void invoke(Object targetObject) {
        // Both kind values do the same cast, so a target that is not a PlaybackListener throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((PlaybackListener) targetObject).getClass();
                return;
            default:
                ((PlaybackListener) targetObject).getClass();
                return;
        }
    }
}
