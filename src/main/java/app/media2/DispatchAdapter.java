/*
 * Adapts one captured object to four callback interfaces, casting it to whatever each method
 * needs. apply encodes a session event with the shared encoder and returns its text as UTF-8
 * bytes. continueWith counts down a captured latch whenever a task finishes, whatever the outcome.
 * invoke forwards state to a listener according to kind. run returns every entry of the wrapped
 * preferences.
 */
package app.media2;

import android.util.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import safe.ResultAction;
import content.Payload;
import encoders.ObjectEncoder;
import executors.TaskExecutors;
import kotlin.jvm.internal.Intrinsics;
import prefs.SafeSharedPreferences;
import sessions.SessionEvent;
import sessions.SessionEvents;
import sessions.SessionEventsLogger;
import shared.SharedHandle;
import app.tasks2.Continuation;
import app.tasks2.Task;
import text.Charsets;
import transport.ActionCallback;
import util.Callbacks;

public final class DispatchAdapter implements Callbacks.Transformer, Continuation, ActionCallback, ResultAction {
    public final int kind;
    public final Object captured;

    public DispatchAdapter(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object object) {
        SessionEventsLogger logger = (SessionEventsLogger) this.captured;
        SessionEvent sessionEvent = (SessionEvent) object;
        // Both getClass calls only throw NullPointerException if the logger or encoder is null.
        logger.getClass();
        ObjectEncoder encoder = SessionEvents.SESSION_EVENT_ENCODER;
        encoder.getClass();
        StringWriter writer = new StringWriter();
        try {
            encoder.encode(sessionEvent, writer);
        } catch (IOException e) {
            // Encoding errors are ignored; whatever was written is used.
        }
        String event = writer.toString();
        Intrinsics.checkNotNullExpressionValue(event, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        // The full encoded text is logged at debug level before being converted to bytes.
        Log.d("EventGDTLogger", "Session Event: " + event);
        byte[] bytes = event.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public final Object continueWith(Task task) {
        CountDownLatch latch = (CountDownLatch) this.captured;
        ExecutorService executorService = TaskExecutors.executor;
        // The latch is released for success, failure or cancellation alike, and the continuation's
        // result is always null.
        latch.countDown();
        task = null;
        return task;
    }

    @Override
    public final void invoke(Object object) {
        int kind = this.kind;
        Object o = this.captured;
        // Kind 0 sends the snapshot's inFilterState and kind 1 the captured payload. Other kinds
        // only null-check the argument.
        switch (kind) {
            case 0: {
                PlayerSnapshot playerSnapshot = (PlayerSnapshot) o;
                ((androidx.media3.common.p_2.c_2) object).C(playerSnapshot.inFilterState);
                return;
            }
            case 1:
                ((androidx.media3.common.p_2.c_2) object).f((Payload) o);
                return;
            default:
                ((SharedHandle) object).getClass();
                return;
        }
    }

    @Override
    public final Object run() {
        SafeSharedPreferences preferences = (SafeSharedPreferences) this.captured;
        Intrinsics.checkNotNullParameter(preferences, "this$0");
        // Returns whatever map the underlying preferences delegate gives for all stored entries.
        return preferences.delegate.getAll();
    }
}
