/*
 * Base factory whose threads are NamedThread instances holding this factory. Each thread advances
 * the shared counter as it starts, not when it is created here.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public abstract class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public int counter = 0;

    public NamedThreadFactory(final String name) {
        super();
        this.name = name;
    }

    @Override
    public Thread newThread(final Runnable r) {
        final Thread t = new NamedThread(r, this);

        return t;
    }
}
