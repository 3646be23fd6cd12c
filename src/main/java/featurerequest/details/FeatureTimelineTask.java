/*
 * Fetches one feature's timeline; the details fragment posts it to an IO thread. It asks the
 * AnnouncementCallback singleton to fetch by id, passing a TimelineRequestCallback that wraps the
 * id and the presenter. The fetch is skipped when the presenter has no shared pool.
 */
package featurerequest.details;

import com.instabug.library.util.InstabugSDKLogger;
import network.AnnouncementCallback;
import requests.TimelineRequestCallback;

public final class FeatureTimelineTask implements Runnable {
    public final FeatureDetailsPresenter presenter;
    public final long featureId;

    public FeatureTimelineTask(FeatureDetailsPresenter presenter, long featureId) {
        this.presenter = presenter;
        this.featureId = featureId;
    }

    @Override
    public final void run() {
        long featureId = this.featureId;
        FeatureDetailsPresenter detailsPresenter = presenter;
        // A null sharedCache means the presenter was built without an attached fragment context.
        if (detailsPresenter.sharedCache != null) {
            try {
                AnnouncementCallback.getInstance().fetchTimeline(featureId, new TimelineRequestCallback(featureId, detailsPresenter));
            } catch (Exception e) {
                // Exceptions thrown while starting the request are logged, with a fixed message
                // used when the exception has none.
                InstabugSDKLogger.e("IBG-FR", e.getMessage() != null ? e.getMessage() : "something went wrong while getting feature timeline", e);
            }
        }
    }
}
