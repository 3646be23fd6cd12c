/*
 * Runs the wrapped action on the calling thread, recording that thread while it runs; a throw is
 * reported, the task is marked FINISHED, and run() returns normally.
 */
package scheduling;

import lorrarel.CrashReporting;
import tasks.TaskAction;

public final class ScheduledRunnable extends ScheduledTaskBase implements Runnable {

    public ScheduledRunnable(TaskAction action) {
        super(action);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            lazySet(FINISHED);
            CrashReporting.onError(ex);
        }
    }
}
