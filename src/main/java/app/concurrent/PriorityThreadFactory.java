/*
 * Extends the named factory by wrapping each runnable in a TaskDispatcher, built from this factory
 * and the value 5, before the thread is made.
 */
package app.concurrent;

import dispatch.TaskDispatcher;

public final class PriorityThreadFactory extends NamedThreadFactory {

    /**
     * Leaves the name null, so threads from this constructor are named like IBG-null-0.
     */
    protected PriorityThreadFactory() {
        super(null);
    }

    public PriorityThreadFactory(final String name) {
        super(name);
    }

    @Override
    public final Thread newThread(final Runnable r) {
        final Thread thread = super.newThread(
                new TaskDispatcher(this, 5, r)
        );

        return thread;
    }
}
