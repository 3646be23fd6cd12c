/*
 * Checks and records one custom trace on an IO thread, holding the store's lock throughout. The
 * trace is saved only when the captured stack shows an internal caller, custom traces are enabled,
 * the SDK is built and enabled, both times are non-zero with the end after the start, and the name
 * is non-empty. It records the name, the start time, the duration, and whether the foreground
 * count was zero or below at that moment.
 */
package app.trace;

import com.instabug.library.Instabug;

import app.fragment.TraceSettings;

import app.tracing.CustomTracesManager;

import b20.g_2;
import kotlin.Unit;

import networklogs.TraceUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class StartTraceTask implements Runnable {
    public final CachedTraceStore owner;
    public final StackTraceElement[] stackTrace;
    public final long startTime;
    public final long endTime;
    public final String traceName;

    public StartTraceTask(CachedTraceStore cachedTraceStore, StackTraceElement[] stackTraceElements, long startTime, long endTime, String traceName) {
        this.owner = cachedTraceStore;
        this.stackTrace = stackTraceElements;
        this.startTime = startTime;
        this.endTime = endTime;
        this.traceName = traceName;
    }

    @Override
    public final void run() {
        CachedTraceStore owner = this.owner;
        StackTraceElement[] stackTrace = this.stackTrace;
        long startTime = this.startTime;
        long endTime = this.endTime;
        String traceName = this.traceName;
        Intrinsics.g("this$0", owner);
        synchronized (owner.lock) {
            boolean canStart = false;
            // An outside caller gets only a warning, and canStart stays false.
            if (!TraceUtils.isInternalCaller(stackTrace)) {
                g_2.p0("IBG-Core", "Please refrain from using IBGDiagnostics.startTrace as it's a private api");
            } else {
                // When the feature is disabled the message is logged and the check below also
                // fails, so nothing is saved.
                if (!CustomTracesManager.getCustomTracesSettings().enabled) {
                    g_2.o0("IBG-Core", "Can't start custom trace, feature is disabled");
                }
                if (CustomTracesManager.getCustomTracesSettings().enabled && Instabug.isBuilt() && Instabug.isEnabled()) {
                    canStart = true;
                }
            }
            // For example, start 1000 and end 1500 pass and give a duration of 500; end equal to
            // start, or either time 0, drops the trace.
            if (canStart && startTime != 0 && endTime != 0 && endTime > startTime) {
            } else {
                // Clearing owner marks the trace as rejected, which skips the save block below.
                owner = null;
            }
            if (owner != null) {
                String str = null;
                // A null or empty name leaves str null, so nothing is saved.
                if (!(traceName == null || traceName.length() == 0)) {
                    str = traceName;
                }
                // Trace names are trimmed and capped at 150 characters.
                if (str == null) {
                    str = null;
                } else {
                    // A name made only of spaces trims to "" but stays non-null and is still
                    // saved.
                    str = StringsKt.n0(str).toString();
                    if (str.length() > 150) {
                        // A 200-character name keeps only its first 150 characters.
                        str = str.substring(0, 150);
                        Intrinsics.f("this as java.lang.String\u2026ing(startIndex, endIndex)", str);
                    }
                }
                if (str != null) {
                    // Read at save time, not when traceStart was called, so the flag reflects the
                    // state when the task runs.
                    boolean inBackground = TraceSettings.instance.foregroundCount <= 0;
                    owner.cacheManager.saveTrace(str, startTime, endTime - startTime, inBackground);
                }
            }
            Unit unit = Unit.a;
        }
    }
}
