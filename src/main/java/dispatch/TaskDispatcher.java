package dispatch;

import android.os.Process;

import com.instabug.library.util.InstabugSDKLogger;

import app.concurrent.NamedThreadFactory;

/**
 * The kind picks the job: kind 5 runs a thread factory's task at background priority, logging
 * what it throws so the pool thread survives.
 */
public final class TaskDispatcher implements Runnable {
    public final Object owner;
    public final int kind;
    public final Runnable task;

    public TaskDispatcher(Object owner, int kind, Runnable task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    this.task.run();
                } catch (Throwable t) {
                    InstabugSDKLogger.e("IBG-Core", "Creating new thread (" + ((NamedThreadFactory) this.owner).name
                            + ") threw an exception: " + t);
                }
                return;
            default:
                throw new IllegalStateException("unknown task kind " + this.kind);
        }
    }
}
