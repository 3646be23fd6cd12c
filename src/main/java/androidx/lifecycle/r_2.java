/*
 * Links a lifecycle source to a controller and a parent Job. Each event compares the source's
 * current state with controller.b and then either cancels the job or sets or clears the a flag of
 * controller.c.
 */
package androidx.lifecycle;

import kotlinx.coroutines.Job;

public final class r_2 implements y_2 {
    public final s_2 controller;
    public final Job parentJob;

    public r_2(s_2 controller, Job parentJob) {
        this.controller = controller;
        this.parentJob = parentJob;
    }

    // Cancels the job once destroyed; otherwise pauses dispatching below the minimum state and resumes it above.
    @Override
    public final void g(a0_2 source, q_2.a_2 event) {
        s_2 controller = this.controller;
        Job parentJob = this.parentJob;
        if (source.getLifecycle().b() == q_2.b_2.DESTROYED) {
            parentJob.k(null);
            controller.a();
        } else if (source.getLifecycle().b().compareTo(controller.b) < 0) {
            l_2 queue = controller.c;
            queue.a = true;
        } else {
            l_2 queue = controller.c;
            // Resuming acts only when the flag is set, so repeated events at or above the minimum
            // do nothing. A queue whose b is set cannot resume and throws instead.
            if (queue.a) {
                if (queue.b) {
                    throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
                }
                queue.a = false;
                queue.a();
            }
        }
    }
}
