/*
 * Starts the asset download for one announcement item. It sends a network request for the item's
 * URL and pairs it with an AssetsRequestCallback that reports back to the same steps callback it
 * was given. Nothing is sent when the application context is unavailable or the item has no URL.
 */
package app.survey.store;

import announcements.AnnouncementItem;

import app.cache.NetworkClient;
import com.instabug.library.Instabug;

import emitters.StepsCallback;

import reactive.ErrorCallback;

public final class SurveyDownloadCallback implements ErrorCallback {
    public final AnnouncementItem surveyRequest;

    public SurveyDownloadCallback(long requestId, AnnouncementItem announcementItem) {
        this.surveyRequest = announcementItem;
        this.requestId = requestId;
    }

    public final long requestId;

    @Override
    public final void onError(StepsCallback stepsCallback) {
        if (Instabug.getApplicationContext() == null) {
            return;
        }
        AnnouncementItem announcementItem = this.surveyRequest;
        if (announcementItem.url != null) {
            NetworkClient.send(NetworkClient.createRequest(Instabug.getApplicationContext(), announcementItem.url), new AssetsRequestCallback(this, stepsCallback));
        }
    }
}
