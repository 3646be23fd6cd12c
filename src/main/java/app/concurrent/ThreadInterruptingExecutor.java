package app.concurrent;

import interrupts.InterruptingRunnable;

public final class ThreadInterruptingExecutor extends NetworkExecutor {

    /**
     * Not used by the code shown here.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Never assigned here, so the interrupt branch only runs once another part sets it.
     */
    public Thread thread;

    public ThreadInterruptingExecutor(final String name) {
        super(name);
    }

    @Override
    public final synchronized void execute(final Runnable task) {
        /* A thread stuck in a timed wait is interrupted and pending tasks are dropped */
        if ((this.thread != null ? this.thread.getState() : null) == Thread.State.TIMED_WAITING) {
            // Pending tasks are discarded without running or notifying anyone.
            this.getQueue().clear();
            if (this.thread != null) this.thread.interrupt();
        }

        super.execute(new InterruptingRunnable(this, 6, task));
    }

}
