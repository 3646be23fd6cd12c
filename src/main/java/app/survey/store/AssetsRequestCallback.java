/*
 * Receives the result of the asset download started by SurveyDownloadCallback. Errors go to the
 * steps callback unless it has already been disposed, in which case they are only logged. A
 * successful cache entry is wrapped in an AssetsTask together with this callback and handed to the
 * shared TaskDispatcher.
 */
package app.survey.store;

import analytics.tasks.AssetsTask;

import app.cache.NetworkClient;
import app.instabug.core.RunnableAdapter;

import cachefiles.CacheFileEntry;

import dispatch.TaskDispatcher;

import emitters.StepsCallback;

import reactive.Subscriber;

import com.instabug.library.util.InstabugSDKLogger;

public final class AssetsRequestCallback implements NetworkClient.Callback {
    public final SurveyDownloadCallback owner;
    public final Subscriber subscriber;

    public AssetsRequestCallback(SurveyDownloadCallback surveyDownloadCallback, StepsCallback stepsCallback) {
        this.owner = surveyDownloadCallback;
        this.subscriber = stepsCallback;
    }

    @Override
    public final void onError(Throwable error) {
        Subscriber subscriber = this.subscriber;
        // A disposed subscriber gets no further signals, so the error is only written to the log.
        if (!((StepsCallback) subscriber).isDisposed()) {
            ((StepsCallback) subscriber).onError(error);
        } else {
            InstabugSDKLogger.e("IBG-Surveys", "Assets Request got error: " + error);
        }
    }

    @Override
    public final void onSuccess(CacheFileEntry cacheFileEntry) {
        AssetsTask assetsTask = new AssetsTask(this, 2, cacheFileEntry);
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        dispatcher.enqueue(new RunnableAdapter(assetsTask));
        // Run is called after enqueue, so the new task is already in the queue when the dispatcher
        // runs.
        dispatcher.run();
    }
}
