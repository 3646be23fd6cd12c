/*
 * Serializes the thread given at construction to JSON as one entry of a threads snapshot.
 */
package app.threads;

import org.json.JSONObject;

import app.diagnostics2.DiagnosticsHelper;

import errors.ErrorLogger;

import addresselement.Utils;

public final class CrashingThreadInfo extends ThreadsSnapshot.ThreadInfo {
    public final Thread thread;

    public CrashingThreadInfo(Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public final JSONObject toJson() {
        Object result;
        // Any throwable, not only JSON errors, is turned into a failure value, which is handed to
        // logAndFallback with an empty object as the fallback.
        try {
            result = DiagnosticsHelper.threadToJson(this.thread);
        } catch (Throwable th) {
            result = ErrorLogger.toFailure(th);
        }
        return (JSONObject) Utils.logAndFallback(result, new JSONObject(), "Failed parsing crashing thread", false);
    }
}
