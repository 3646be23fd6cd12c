/*
 * Executor that posts each runnable to a handler, so tasks run later on its looper thread in the
 * order they were posted.
 */
package app.signin;

import android.os.Handler;

import app.handler.ApiHandler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(ApiHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
