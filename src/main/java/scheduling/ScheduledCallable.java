package scheduling;

import java.util.concurrent.Callable;

public final class ScheduledCallable extends ScheduledTaskBase implements Callable {

    @Override
    public Object call() {
        runner = Thread.currentThread();
        try {
            // Unlike ScheduledRunnable, an exception from the action is not caught and leaves
            // call().
            runnable.run();
        } finally {
            // mark the task finished and reset the reference to the running thread
            lazySet(FINISHED);
            runner = null;
        }

        return null;
    }

    protected ScheduledCallable() {
        super(null);
    }
}
