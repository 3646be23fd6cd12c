/*
 * Accumulates frame durations into a shared FrameStats: each recorded duration is added to the
 * total, and long ones are also added to the dropped total. The constructor reads its config once
 * from DatabaseHolder and gives a FrameDropMonitor this object as its callback, with the config's
 * drop threshold. Nothing is recorded until frameStats is assigned.
 */
package drarenor;

import app.framedrop.FrameDropMonitor;

import frames.FrameCallback;

import prefs.SafeSharedPreferences;

import framestats.FrameStats;

import frameconfig.FrameConfig;

import configholder.DatabaseHolder;

public final class FrameTracker implements FrameCallback {
    public final FrameConfig config;
    public final FrameDropMonitor dropDetector;
    /**
     * Null until set from outside, and recordDuration ignores every call while it stays null.
     */
    public FrameStats frameStats;
    public boolean started;

    public FrameTracker() {
        FrameConfig frameConfig = DatabaseHolder.getConfig();
        this.config = frameConfig;
        this.dropDetector = new FrameDropMonitor(this, frameConfig.getFrameDropThreshold());
        this.started = false;
    }

    @Override // frames.FrameCallback
    public final void recordDuration(long duration) {
        SafeSharedPreferences safeSharedPreferences;
        FrameStats stats = this.frameStats;

        if (stats != null) {
            stats.totalDuration = duration + stats.totalDuration;
            FrameConfig frameConfig = this.config;

            if (frameConfig != null) {
                // The threshold comes from the "UI_TRACE_LARGE_DROP_THRESHOLD" preference, and it
                // is 250000 when there are no preferences. The long duration is widened to float
                // before the comparison, so a duration of 300000 counts as dropped and one of
                // exactly 250000 does not.
                float threshold = 250000.0f;

                if ((safeSharedPreferences = frameConfig.preferences) != null) {
                    threshold = safeSharedPreferences.getFloat("UI_TRACE_LARGE_DROP_THRESHOLD", 250000.0f);
                }

                // Durations over the large-drop threshold also count as dropped time.
                if (duration > threshold) {
                    this.frameStats.droppedDuration += duration;
                }
            }
        }
    }
}
