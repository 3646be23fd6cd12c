/*
 * Uses the same single-Runnable dispatch as DelayedRunnable: a type code picks a branch, and the
 * untyped target and argument are cast inside run. Any code other than 1 or 2, including 0, takes
 * the default branch. Code 1 cancels a future, depending on the wrapper's state. Code 2 runs a
 * task and reports failures to a callback.
 */
package app.runner;

import androidx.work.impl.WorkerWrapper;


import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.concurrent.DelegatingScheduledFuture;
import wf.i_2$a;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            default:
                com.instabug.anr.b controller = (com.instabug.anr.b) target;
                String featuresResponse = (String) argument;
                Intrinsics.g("this$0", controller);
                Intrinsics.g("$featuresResponse", featuresResponse);
                ((ml.d_2) controller.b.getValue()).a(featuresResponse);
                // If the value from c reports true, d() runs and the thread is left alone.
                // Otherwise the stored thread, if any, is interrupted and the field cleared, so a
                // second run has nothing to interrupt.
                if (((hi.b_2) controller.c.getValue()).a()) {
                    controller.d();
                    return;
                }
                com.instabug.anr.c thread = controller.a;
                if (thread != null) {
                    thread.interrupt();
                }
                controller.a = null;
                return;
            case 1:
                WorkerWrapper wrapper = (WorkerWrapper) target;
                Future future = (ye.a_2) argument;
                // Cancels only when the wrapper's r.b is an o8.a_2.b_2; any other state leaves the
                // future running.
                if (wrapper.r.b instanceof o8.a_2.b_2) {
                    // Passing true allows the future's running thread to be interrupted.
                    future.cancel(true);
                    return;
                }
                return;
            case 2:
                Runnable runnable = (Runnable) target;
                DelegatingScheduledFuture.b_2 callback = (DelegatingScheduledFuture.b_2) argument;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((DelegatingScheduledFuture$a) callback).a(e);
                    // Rethrows after reporting, so the exception still reaches whatever executes
                    // this Runnable.
                    throw e;
                }
        }
    }
}
