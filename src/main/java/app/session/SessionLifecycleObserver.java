/*
 * Watches activity and memory callbacks to mark session boundaries, with the static shouldTrack
 * flag alternating between ending and starting. A trim-memory signal with level 20 always submits
 * a SessionEnd and sets the flag. An activity stop does the same, but only when the tracker's
 * started count is zero and tracking is enabled. The next activity resume then submits a
 * SessionStart and clears the flag. Both tasks go to MonitoredThreadPool, so the callbacks only
 * decide when to submit them.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.instabug.library.Instabug;
import app.fragment.ActivityLifecycleTracker;
import app.session2.SessionEnd;
import app.session2.SessionStart;
import internal.Intrinsics;
import tracking.TrackingSettings;

public final class SessionLifecycleObserver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * True when the next resume should start a session; each submitted end sets it and each
     * submitted start clears it.
     */
    public static boolean shouldTrack;

    public static final SessionLifecycleObserver instance = new SessionLifecycleObserver();

    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        Intrinsics.g("activity", activity);
    }

    public final void onActivityDestroyed(final Activity activity) {
        Intrinsics.g("activity", activity);
    }

    public final void onActivityPaused(final Activity activity) {
        Intrinsics.g("activity", activity);
    }

    public final void onActivityResumed(final Activity activity) {
        Intrinsics.g("activity", activity);
        // Checking and then clearing the flag means repeated resumes after one end submit only a
        // single SessionStart.
        if (shouldTrack) {
            final MonitoredThreadPool pool = MonitoredThreadPool.instance;
            MonitoredThreadPool.submit(new SessionStart(0));
            shouldTrack = false;
        }
    }

    public final void onActivitySaveInstanceState(final Activity activity, final Bundle out) {
        Intrinsics.g("activity", activity);
        Intrinsics.g("outState", out);
    }

    public final void onActivityStarted(final Activity activity) {
        Intrinsics.g("activity", activity);
    }

    public final void onActivityStopped(final Activity activity) {
        Intrinsics.g("activity", activity);
        boolean canTrack;

        // A missing application context counts as tracking disabled.
        final Context context = Instabug.getApplicationContext();
        if (context == null) {
            canTrack = false;
        } else {
            canTrack = TrackingSettings.isTrackingEnabled(context);
        }

        // A session end is submitted only when the tracker's started count is zero and tracking is
        // enabled.
        if (ActivityLifecycleTracker.instance.counter.startedCount == 0 && canTrack) {
            final MonitoredThreadPool pool = MonitoredThreadPool.instance;
            MonitoredThreadPool.submit(new SessionEnd());
            shouldTrack = true;
        }
    }

    public final void onConfigurationChanged(final Configuration newConfig) {
        Intrinsics.g("newConfig", newConfig);
    }

    public final void onLowMemory() {
        // Do nothing
    }

    static {
        // Starting at true lets the first resume after the class loads start a session without any
        // prior end.
        shouldTrack = true;
    }

    public final void onTrimMemory(final int i) {
        // 20: the app's UI is no longer visible
        if (i == 20) {
            // Unlike onActivityStopped, this path checks neither the tracking setting nor the
            // started count.
            final MonitoredThreadPool pool = MonitoredThreadPool.instance;
            MonitoredThreadPool.submit(new SessionEnd());
            shouldTrack = true;
        }
    }
}
