/*
 * Listener typed by a result kind, notified through a single onReady call that takes no arguments.
 */
package app.gms.api;

import com.google.android.gms.common.api.Result;

public interface ResultListener<R extends Result> {
    void onReady();
}
