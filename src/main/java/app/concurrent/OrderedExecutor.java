package app.concurrent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs tasks sharing a key one at a time in submission order; different keys may run concurrently.
 */
public final class OrderedExecutor implements KeyedExecutor, ExecutorService {

    /**
     * Maps each key to the tasks still waiting behind its running task.
     */
    public volatile LinkedHashMap queues;
    public final ExecutorService delegate;

    public OrderedExecutor(final ThreadPoolExecutor delegate) {
        super();
        this.delegate = delegate;
        // Locking on the interned string literal means every instance, and any other code locking
        // the same literal, shares one lock.
        this.queues = new LinkedHashMap(); // NOTE: only read & modified inside blocks synchronized on "OrderedExecutor"
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void executeWithKey(final Runnable task,
                                     final String key) {
        // Tasks with the same key never overlap; each starts after the previous one finishes.
        this.enqueue(task, key);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final <T> FutureTask<T> submitWithKey(final String key,
                                                 final Callable<T> action) {
        // The returned future completes only once earlier tasks for this key have run.
        final FutureTask<T> future = new FutureTask(action);

        this.enqueue(future, key);

        return future;
    }

    /**
     * Example: A1, A2, B1 enqueued; A1 and B1 start, A2 waits until A1 finishes.
     */
    public final void enqueue(final Runnable task,
                              final String key) {
        final boolean create;
        final OrderedTaskRunnable queued;

        /* Add this task to queue for this key ... */
        synchronized ("OrderedExecutor") {
            // A missing entry means no task for this key is running right now.
            create = this.queues.get(key) == null;

            final Queue queue = create ? new LinkedList() : (Queue) this.queues.get(key);

            queued = new OrderedTaskRunnable(this, key, task, queue);

            // The first task is not queued; it is executed directly below.
            if (!create)
                queue.offer(queued);

            // Registering an empty queue marks the key as busy for later callers.
            this.queues.put(key, queue);
        }

        /* ...the first task for a key runs right away, later ones wait in its queue */
        if (create)
            this.execute(queued);
    }

    // INTERFACE ---------------------------------------------------------------------------------

    /* Assure decoration of the delegating executor wrapped within this instance */

    /**
     * {@inheritDoc}
     *
     * @param command the {@link Runnable} task
     */
    @Override
    public final void execute(final Runnable command) {
        // Bypasses key ordering; tasks go straight to the delegate.
        this.delegate.execute(command);
    }

    /**
     * {@inheritDoc}
     *
     * @throws InterruptedException if interrupted while waiting
     */
    @Override
    public final boolean awaitTermination(final long timeout, final TimeUnit unit) throws InterruptedException { return this.delegate.awaitTermination(timeout, unit); }

    /**
     * {@inheritDoc}
     *
     * @throws InterruptedException if interrupted while waiting
     */
    @Override
    public final List invokeAll(final Collection tasks) throws InterruptedException { return this.delegate.invokeAll(tasks); }

    /**
     * {@inheritDoc}
     *
     * @throws InterruptedException if interrupted while waiting
     */
    @Override
    public final List invokeAll(final Collection tasks, final long timeout, final TimeUnit unit) throws InterruptedException { return this.delegate.invokeAll(tasks, timeout, unit); }

    /**
     * {@inheritDoc}
     *
     * @throws InterruptedException if interrupted while waiting
     */
    @Override
    public final Object invokeAny(final Collection tasks) throws InterruptedException, ExecutionException { return this.delegate.invokeAny(tasks); }

    /**
     * {@inheritDoc}
     *
     * @throws InterruptedException if interrupted while waiting
     */
    @Override
    public final Object invokeAny(final Collection tasks, final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException { return this.delegate.invokeAny(tasks, timeout, unit); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isShutdown() { return this.delegate.isShutdown(); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isTerminated() { return this.delegate.isTerminated(); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void shutdown() { this.delegate.shutdown(); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List shutdownNow() { return this.delegate.shutdownNow(); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Future submit(final Runnable task) { return this.delegate.submit(task); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Future submit(final Runnable task, final Object result) { return this.delegate.submit(task, result); }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Future submit(final Callable task) { return this.delegate.submit(task); }
}
