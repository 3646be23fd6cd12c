/*
 * Creates daemon threads named with a prefix and a running number, all at one fixed priority,
 * optionally as WorkerThread instances.
 */
package scheduling;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The inherited AtomicLong is the thread counter, so numbering stays unique when several threads
 * call newThread at once.
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public final String threadNamePrefix;

    public final int priority;

    public final boolean useCustomThread;

    public NamedThreadFactory(String name) {
        this(name, 5, false);
    }

    public NamedThreadFactory(String threadNamePrefix, int priority, boolean useCustomThread) {
        super();
        this.threadNamePrefix = threadNamePrefix;
        this.priority = priority;
        this.useCustomThread = useCustomThread;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The first thread from prefix "io" is named "io-1", the next "io-2".
        String name = threadNamePrefix + '-' + incrementAndGet();
        Thread t = useCustomThread ? new WorkerThread(r, name) : new Thread(r, name);
        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + threadNamePrefix + "]";
    }
}
