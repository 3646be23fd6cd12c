/*
 * Main-thread handler behind SnackbarManager.HANDLER. Message 0 attaches the manager's snackbar,
 * adding a swipe behavior when its layout params are CoordinatorLayout params, then either slides
 * it in or installs a layout listener. Message 1 slides it out, or ends it at once when it is
 * hidden or being dragged. A dismissal always ends in SnackbarManager.onDismissed, either directly
 * or from HideAnimatorListener.
 */
package ui.featurerequest2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.i0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.instabug.featuresrequest.ui.custom.SnackbarLayout;

import app.scope.ViewCallbacks;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class SnackbarMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                SnackbarManager manager = (SnackbarManager) message.obj;
                SnackbarLayout snackbar = manager.snackbar;
                // A view still attached from an earlier show is not added twice.
                if (snackbar.getParent() == null) {
                    ViewGroup.LayoutParams lp = snackbar.getLayoutParams();
                    if (lp instanceof CoordinatorLayout.LayoutParams) {
                        SwipeDismissBehavior behavior = new SnackbarSwipeBehavior(manager.callback);
                        // Each value is clamped to the range 0 to 1, so 0.1 and 0.6 pass through
                        // unchanged.
                        behavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
                        behavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
                        behavior.e = 0;
                        behavior.b = new ViewCallbacks(8, manager);
                        //noinspection rawtypes
                        ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
                    }
                    manager.parent.addView(snackbar);
                }
                snackbar.setOnAttachStateChangeListener(new i0_2(manager));
                // When this check fails, animateIn is not called here and the layout listener is
                // installed instead.
                if (ViewCompat.g_2.c(snackbar)) {
                    manager.animateIn();
                } else {
                    snackbar.setOnLayoutChangeListener(new SnackbarLayoutListener(manager));
                }
                return true;
            case 1:
                return handleMessageDismiss(
                        (SnackbarManager) message.obj, message.arg1);
            default:
                return false;
        }
    }

    /**
     * Calls onDismissed directly when the view is hidden or being swiped; otherwise
     * HideAnimatorListener calls it after the slide-out. Returns true either way.
     */
    private boolean handleMessageDismiss(final SnackbarManager manager, int dismissEvent) {
        final View child = manager.snackbar;
        if (child.getVisibility() != View.VISIBLE || isBeingDragged(child)) {
            manager.onDismissed();
        } else {
            ViewPropertyAnimatorCompat animator = ViewCompat.b(child);
            animator.h(-child.getHeight());
            animator.d(SnackbarManager.INTERPOLATOR);
            animator.c(250L);
            animator.e(new HideAnimatorListener(manager, dismissEvent));
            animator.g();
        }
        return true;
    }

    /**
     * True only when the behavior is a SwipeDismissBehavior whose a field is set and whose a.a is
     * nonzero; any other params or behavior count as not dragged.
     */
    private static boolean isBeingDragged(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).a;
            if (behavior instanceof SwipeDismissBehavior) {
                SwipeDismissBehavior swipeBehavior = (SwipeDismissBehavior) behavior;
                return swipeBehavior.a != null && swipeBehavior.a.a != 0;
            }
        }
        return false;
    }
}
