/*
 * Holds two shared executor instances, each created once when the class loads.
 */
package app.tasks2;

public final class TaskExecutors {
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public static final DirectExecutor directExecutor = new DirectExecutor();
}
