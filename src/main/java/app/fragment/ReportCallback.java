package app.fragment;

import app.concurrent.MainThreadPoster;

/**
 * Posts the report task to the main thread rather than running it here.
 */
public final class ReportCallback implements ActionCallback {
    public void onComplete() {
        MainThreadPoster.post(new ReportTask());
    }
}
