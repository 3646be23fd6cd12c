/*
 * Lets a plain Runnable be passed where an orchestrator Action is needed, with run() delegating to
 * it.
 */
package app.instabug.core;

import com.instabug.library.internal.orchestrator.Action;

public final class RunnableAdapter implements Action {

    public final Runnable runnable;

    public RunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
