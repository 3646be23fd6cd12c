/*
 * Turns one indexed thread from a list into a JSON object with its base data, main-thread flag,
 * stack trace text, dropped frame count and crashing flag. The captured crashing thread and
 * crashingFlag shape how much of each trace is kept.
 */
package app.threads;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

import app.diagnostics2.DiagnosticsHelper;

public final class ThreadJsonMapper extends Lambda implements Function2 {
    public final Thread thread;
    public final int crashingFlag;

    public ThreadJsonMapper(int crashingFlag, Thread thread) {
        super(2);
        this.thread = thread;
        this.crashingFlag = crashingFlag;
    }

    @Override
    public final Object invoke(Object index, Object value) {
        try {
            Thread crashingThread = this.thread;
            int flag = this.crashingFlag;
            int position = ((Number) index).intValue();
            Thread thread = (Thread) value;
            // The first thread in the list and the crashing thread get fullTrace true. For
            // example, index 3 of a non-crashing thread passes false to truncateStackTrace.
            boolean isFirst = position == 0;
            JSONObject threadJson = DiagnosticsHelper.threadToJson(thread);
            threadJson.put("isMain", DiagnosticsHelper.isMainThread(thread));
            // This is an identity comparison, so only the very Thread object captured at
            // construction is marked as crashing.
            boolean isCrashing = thread == crashingThread;
            boolean fullTrace = isFirst || isCrashing;
            Pair truncatedTrace = DiagnosticsHelper.truncateStackTrace(thread, flag, fullTrace, null, 4);
            String stackTrace = (String) truncatedTrace.getFirst();
            int droppedFrames = ((Number) truncatedTrace.getSecond()).intValue();
            threadJson.put("stackTrace", stackTrace);
            threadJson.put("droppedFrames", droppedFrames);
            threadJson.put("isCrashing", isCrashing);
            return threadJson;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
