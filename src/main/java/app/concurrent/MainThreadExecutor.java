/*
 * Executes each task by posting it to a handler bound to the main looper, so the task runs later
 * on the main thread in post order.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(final Runnable task) {
        this.handler.post(task);
    }

}
