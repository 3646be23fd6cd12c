package app.instabug.core;

import tasks.Task;

/**
 * Lets a plain Runnable be handed to code that expects a Task.
 */
public final class RunnableAdapter implements Task {

    public final Runnable runnable;

    public RunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
