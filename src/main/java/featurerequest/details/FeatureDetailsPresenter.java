/*
 * Loads a feature's timeline for the details view and relays the result. A success is cast to
 * FeatureTimeline and posted to the main thread inside a TaskRunnable built with 1; a failure only
 * prints its stack trace. The constructor also ensures a process-wide ExecutorPool exists when the
 * view sits in a fragment that has a context.
 */
package featurerequest.details;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import app.timeline.FeatureTimeline;
import mvp.BasePresenter;
import pool.ExecutorPool;
import requests.RequestCallback;
import app.tasks2.TaskRunnable;
import com.instabug.library.util.threading.PoolProvider;

public final class FeatureDetailsPresenter extends BasePresenter implements RequestCallback {
    // taken from the weak reference kept by the base presenter
    public final FeatureDetailsView view = (FeatureDetailsView) ((WeakReference) viewRef).get();
    /**
     * Stays null when the view had no host or context, and FeatureTimelineTask then skips the
     * fetch.
     */
    public ExecutorPool sharedCache;

    public FeatureDetailsPresenter(FeatureDetailsView view) {
        super(view);
        // The host is cast to Fragment, so a non-null host must be a Fragment.
        if (view.getViewHost() != null && ((Fragment) view.getViewHost()).getContext() != null) {
            // the pool is created once and then shared
            ExecutorPool pool = ExecutorPool.instance;
            if (pool == null) {
                pool = new ExecutorPool(2);
                ExecutorPool.instance = pool;
            }
            sharedCache = pool;
        }
    }

    @Override
    public final void onFailed(Throwable e) {
       e.printStackTrace();
    }

    @Override
    public final void onSucceeded(Object model) {
        // The cast expects a FeatureTimeline; any other model throws ClassCastException on the
        // calling thread before anything is posted.
        PoolProvider.postMainThreadTask(new TaskRunnable(this, 1, (FeatureTimeline) model));
    }
}
