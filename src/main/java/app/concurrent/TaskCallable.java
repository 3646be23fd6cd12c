/*
 * Adapts a ResultAction to a Callable. It returns the action's result, or null when the action is
 * null or throws.
 */
package app.concurrent;

import reporting.ErrorReporter;
import safe.ResultAction;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {

    public final ResultAction task;

    public TaskCallable(final ResultAction task) {
        super();
        this.task = task;
    }

    @Override
    public final Object call() {
        if (this.task != null) {
            try {
                return this.task.run();
            } catch (final Throwable t) {
                // Every throwable is reported, an OutOfMemoryError is also reported a second time
                // through its own call, and nothing is rethrown.
                ErrorReporter.report(t);

                if (t instanceof OutOfMemoryError)
                    ErrorReporter.reportOutOfMemory((OutOfMemoryError) t);
            }
        }

        return null;
    }
}
