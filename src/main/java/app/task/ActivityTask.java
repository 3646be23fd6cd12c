/*
 * Runnable that, when run, casts its stored requester, activity and callback back and calls
 * request on the requester with them and the constant 2.
 */
package app.task;

import android.app.Activity;

import activityrequest.ActivityRequester;

import requestcallback.RequestCallback;

public final class ActivityTask implements Runnable {
    /**
     * Stored as Object, so a wrong requester or activity type fails only when run casts it.
     */
    public final Object requester;
    public final Object activity;
    public final Object callback;

    public ActivityTask(Object requester, Object activity, RequestCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((ActivityRequester) this.requester).request((Activity) this.activity, 2, (RequestCallback) this.callback);
    }
}
