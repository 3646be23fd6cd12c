/*
 * Gives each worker its own single-thread executor built from one shared thread factory.
 */
package scheduling;

import reactive.Scheduler;
import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    public static final NamedThreadFactory sharedFactory;

    static {
        // Clamps the property to Java's 1 to 10 priority range: 12 becomes 10, 0 becomes 1, unset
        // gives 5.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5)));
        sharedFactory = new NamedThreadFactory("RxNewThreadScheduler", priority, false);
    }

    public final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this.threadFactory = sharedFactory;
    }

    @Override
    public Worker createWorker() {
        return new ScheduledWorker(threadFactory);
    }
}
