/*
 * Wraps a Runnable submitted to an executor so it can be cancelled and unlinked from an optional
 * parent container, using three atomic slots for parent, future and running thread. run(),
 * setFuture() and dispose() race on these slots with compare-and-set loops, and marker objects
 * record which side won, so a dispose that arrives before the future is set still cancels it once
 * setFuture runs.
 */
package scheduling;

import lorrarel.CrashReporting;
import disposables.Disposable;
import disposal.DisposableContainer;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Slot 0 holds the parent or a marker, slot 1 the Future or a marker, slot 2 the thread running
 * the task.
 */
public final class ScheduledTask extends AtomicReferenceArray<Object> implements Runnable, Callable, Disposable {
    /** The parent is already disposed. */
    public static final Object                PARENT_DISPOSED = new Object();
    /** The Future cancellation doesn't need interrupting. */
    public static final Object                CANCELLED       = new Object();
    /** The Future's run() has finished or the parent relationship has been broken. */
    public static final Object                FINISHED        = new Object();
    /** The Future cancellation needs interruption. */
    public static final Object                INTERRUPTED     = new Object();

    public final Runnable action;

    public ScheduledTask(Runnable action, DisposableContainer parent) {
        super(3);
        this.action = action;
        lazySet(0, parent);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        // set the Thread that runs the task for interruptions
        lazySet(2, Thread.currentThread());
        try {
            try {
                action.run();
            } catch (Throwable ex) {
                // Errors from the action are reported instead of thrown, so the finally block
                // always releases parent and future.
                CrashReporting.onError(ex);
            }
        } finally {
            // clear the running Thread to indicate that we are done
            lazySet(2, null);
            // release the parent
            Object o = get(0);
            // A null parent is still swapped to FINISHED so isDisposed() reports true; delete is
            // called only on a real container and only if dispose did not get there first.
            if (o != PARENT_DISPOSED && compareAndSet(0, o, FINISHED) && o != null) {
                ((DisposableContainer)o).delete(this);
            }
            // release the future
            for (;;) {
                o = get(1);

                // A cancel by dispose already holds the slot, so its marker is left in place.
                if (o == CANCELLED || o == INTERRUPTED) {
                    break;
                }

                if (compareAndSet(1, o, FINISHED)) {
                    break;
                }

            }
        }
    }

    public void setFuture(Future<?> future) {
        for (;;) {
            Object o = get(1);
            if (o == FINISHED) {
                break;
            }
            if (o == CANCELLED) {
                future.cancel(false);
                break;
            }
            if (o == INTERRUPTED) {
                future.cancel(true);
                break;
            }

            if (compareAndSet(1, o, future)) {
                break;
            }
        }
    }

    @Override
    public void dispose() {
        // reference the parent
        Object parent;
        // loop to cancel the future
        for (;;) {
            Object o = get(1);

            if (o == FINISHED || o == CANCELLED || o == INTERRUPTED) {
                break;
            }
            // A task disposing itself from inside run() must not interrupt its own thread, so it
            // only cancels.
            boolean mayInterruptIfRunning = get(2) != Thread.currentThread();

            Object next = mayInterruptIfRunning ? INTERRUPTED : CANCELLED;
            if (compareAndSet(1, o, next)) {
                // A null slot means setFuture has not run yet; it will find the marker and cancel
                // the future itself.
                if (o != null) {
                    ((Future)o).cancel(mayInterruptIfRunning);
                }
                break;
            }
        }
        // loop to release the parent
        for (;;) {
            parent = get(0);

            if (parent == PARENT_DISPOSED || parent == null || parent == FINISHED) {
                break;
            }

            if (compareAndSet(0, parent, PARENT_DISPOSED)) {
                ((DisposableContainer)parent).delete(this);
                break;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get(0);
        return o == PARENT_DISPOSED || o == FINISHED;
    }
}
