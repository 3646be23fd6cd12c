/*
 * Reacts to fragment state changes for one session cache, and only STOPPED triggers any work.
 */
package app.core2;

import android.content.Context;

import com.instabug.library.util.threading.PoolProvider;
import app.core.helpers.AppHelpers;
import app.fragment.FragmentState;
import app.fragment.LifecycleTracker;
import app.tasks.EnqueuedTask;

import b20.g_2;

import subscription2.Subscriber;

public final class StateListener implements Subscriber {
    public final SessionCache owner;

    public StateListener(SessionCache sessionCache) {
        this.owner = sessionCache;
    }

    @Override
    public final void onEvent(Object obj) {
        FragmentState fragmentState = (FragmentState) obj;
        SessionCache sessionCache = this.owner;
        if (fragmentState == FragmentState.STOPPED) {
            Context context = ContextProvider.getAppContext();
            if (context != null) {
                // Feature flags are saved on every stop when an app context exists, whatever the
                // checks below decide.
                FeatureFlags.getInstance().saveToPreferences(context);
            } else {
                g_2.v("IBG-Core", "unable to saveFeaturesToSharedPreferences due to null appContext");
            }
            // The IO task is posted only when no activity is counted, a context exists and a
            // service of the app runs in the foreground; if any test fails, the method returns
            // after the save.
            if (LifecycleTracker.INSTANCE.state.activityCount != 0 || ContextProvider.getAppContext() == null || !AppHelpers.isServiceRunningInForeground(ContextProvider.getAppContext())) {
                return;
            }
            PoolProvider.postIOTask(new EnqueuedTask(5, sessionCache));
        }
    }
}
