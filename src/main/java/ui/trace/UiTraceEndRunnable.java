/*
 * Task that closes a UI trace for an activity: it logs the end, detaches the handler's frame-drop
 * monitor from its Choreographer, then stores the handler through the UI-trace store and the
 * session store.
 */
package ui.trace;

import android.app.Activity;
import android.os.Looper;

import lorrarel.CrashReporting;

import app.framedrop.FrameDropMonitor;

import logging.TimeSource;

public final class UiTraceEndRunnable implements Runnable {
    public final UiTraceHandler handler;
    public final Activity activity;

    public UiTraceEndRunnable(UiTraceHandler handler, Activity activity, Looper looper) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        UiTraceHandler handler = this.handler;
        handler.getClass();
        String log = "Ui trace is ending in " + this.activity.toString();
        handler.logger.getClass();
        TimeSource.log(log);
        FrameDropMonitor frameDropMonitor = handler.frameCallback;
        // Removing the callback stops the monitor from receiving more frames; the null check lets
        // a run without a monitor go on to the inserts.
        if (frameDropMonitor != null) {
            frameDropMonitor.choreographer.removeFrameCallback(frameDropMonitor);
        }
        // Store failures are reported as non-fatal and do not leave run; if the first insert
        // throws, the session insert is skipped.
        try {
            handler.uiTraceStore.insert(handler);
            handler.sessionStore.insert(handler);
            TimeSource.log("uiTraceModel or currentSession is null, can't insert to DB");
        } catch (Exception e) {
            CrashReporting.reportNonFatal(0, "Unable to end ui trace", e);
        }
    }
}
