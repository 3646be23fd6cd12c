/*
 * Swipe-dismiss behavior for SnackbarLayout views that also pauses the owning toast's timeout
 * while it is touched. For touches inside the child, g cancels the current record's pending
 * timeout on ACTION_DOWN and schedules a fresh one on ACTION_UP or ACTION_CANCEL. Each step runs
 * only when the current record belongs to listener, and g then always defers to
 * SwipeDismissBehavior.g.
 */
package ui.featurerequest2;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.instabug.featuresrequest.ui.custom.SnackbarLayout;

public final class SnackbarSwipeBehavior extends SwipeDismissBehavior {

    public final ToastCallback listener;

    public SnackbarSwipeBehavior(ToastCallbackHandler listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final boolean canSwipeDismissView(View child) {
        return child instanceof SnackbarLayout;
    }

    @Override
    public final boolean g(CoordinatorLayout parent, View child, MotionEvent event) {
        // The cast assumes this behavior is attached only to a SnackbarLayout; any other child
        // throws ClassCastException.
        SnackbarLayout snackbarLayout = (SnackbarLayout) child;
        if (parent.isPointInChildBounds(snackbarLayout, (int) event.getX(), (int) event.getY())) {
            SnackbarQueue queue;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // keep the toast on screen while it is being touched
                    queue = SnackbarQueue.getInstance();
                    synchronized (queue.lock) {
                        if (queue.current != null && queue.isCurrent(listener)) {
                            queue.handler.removeCallbacksAndMessages(queue.current);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // restart the timeout once the touch ends
                    queue = SnackbarQueue.getInstance();
                    synchronized (queue.lock) {
                        if (queue.current != null && queue.isCurrent(listener)) {
                            // scheduleTimeout removes any leftover timeout for the record before
                            // posting, so repeated taps leave a single pending timer.
                            queue.scheduleTimeout(queue.current);
                        }
                    }
                    break;
            }
        }
        return super.g(parent, child, event);
    }
}
