/*
 * A thread that names itself from its factory's name and counter when it starts running, then runs
 * its task.
 */
package app.concurrent;

public final class NamedThread extends Thread {

    public final NamedThreadFactory factory;

    public NamedThread(final Runnable r, final NamedThreadFactory factory) {
        super(r);
        this.factory = factory;
    }


    @Override
    public final void interrupt() {
        super.interrupt();
    }

    @Override
    public final void run() {
        final NamedThreadFactory factory = this.factory;

        // Naming happens in run, not in the constructor, so numbers follow start order. For
        // example, a factory named "net" with counter 0 names its first started thread IBG-net-0,
        // and the counter becomes 1.
        this.setName("IBG-" + factory.name + "-" + factory.counter);
        factory.counter++;

        super.run();
    }
}
