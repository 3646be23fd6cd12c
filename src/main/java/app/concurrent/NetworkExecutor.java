/*
 * A BoundedExecutor given 15 seconds and an unbounded queue. The name goes to the superclass, but
 * the thread factory is always named network-single-executor.
 */
package app.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NetworkExecutor extends BoundedExecutor {


    public NetworkExecutor(final String name) {
        super(name, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new PriorityThreadFactory("network-single-executor"));
    }

}
