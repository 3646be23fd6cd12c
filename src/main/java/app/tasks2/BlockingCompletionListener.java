/*
 * Lets a thread wait for a task to finish: success, failure and cancellation each count the latch
 * down, releasing anyone awaiting it.
 */
package app.tasks2;

import java.util.concurrent.CountDownLatch;

public final class BlockingCompletionListener<T> implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * With a count of one, the first outcome releases waiters and later outcomes change nothing.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override // tasks.OnCanceledListener
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override // app.tasks2.OnFailureListener
    public final void onFailure(Exception exc) {
        this.latch.countDown();
    }

    @Override // app.tasks2.OnSuccessListener
    public final void onSuccess(Object obj) {
        this.latch.countDown();
    }
}
