/*
 * Serializes the thread of the main Looper to JSON as a snapshot entry, with a single stateless
 * INSTANCE.
 */
package app.threads;

import android.os.Looper;

import org.json.JSONObject;

import app.diagnostics2.DiagnosticsHelper;

import errors.ErrorLogger;

import addresselement.Utils;

public final class MainThreadInfo extends ThreadsSnapshot.ThreadInfo {
    public static final MainThreadInfo INSTANCE = new MainThreadInfo();

    @Override
    public final JSONObject toJson() {
        Object result;
        // The main thread lookup also sits inside the try, so any failure there becomes a failure
        // value passed to logAndFallback as well.
        try {
            Thread thread = Looper.getMainLooper().getThread();
            result = DiagnosticsHelper.threadToJson(thread);
        } catch (Throwable th) {
            result = ErrorLogger.toFailure(th);
        }
        return (JSONObject) Utils.logAndFallback(result, new JSONObject(), "Failed parsing main thread data", false);
    }
}
