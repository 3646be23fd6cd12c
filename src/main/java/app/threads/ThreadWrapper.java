/*
 * Wraps a thread's JSON object under a single "thread" key, so {...} becomes {"thread": {...}}.
 * One stateless INSTANCE serves all calls.
 */
package app.threads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThreadWrapper extends Lambda implements Function1 {
    public static final ThreadWrapper INSTANCE = new ThreadWrapper();

    public ThreadWrapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            JSONObject threadData = (JSONObject) obj;
            return new JSONObject().put("thread", threadData);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
