/*
 * Runs one task for a key of OrderedExecutor, then locks on the same string as OrderedExecutor.
 * Under that lock it either hands the key's next queued task to the delegate or removes the key
 * when its queue is empty. This makes tasks with one key run one after another.
 */
package app.concurrent;

import java.util.Queue;

public final class OrderedTaskRunnable implements Runnable {

    public final Runnable task;
    public final OrderedExecutor executor;
    public final String key;
    public final Queue queue;

    public OrderedTaskRunnable(final OrderedExecutor executor,
                               final String key,
                               final Runnable task,
                               final Queue queue
    ) {
        super();
        this.executor = executor;
        this.key = key;
        this.task = task;
        this.queue = queue;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } finally {
            synchronized ("OrderedExecutor") {
                /* An empty queue ends the run for this key */
                Runnable next = null;
                if (this.queue.isEmpty())
                    this.executor.queues.remove(this.key);
                else
                    next = (Runnable) this.queue.poll();

                /* Hand the next task queued for this key to the delegate */
                if (next != null)
                    this.executor.delegate.execute(next);
            }
        }
    }
}
