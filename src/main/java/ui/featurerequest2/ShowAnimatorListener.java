/*
 * Listener given to the entry animation started by SnackbarManager.animateIn. Its c sets the
 * snackbar's b and c children to alpha 0 and starts an animator on each with the values 1, 180 and
 * 70, mirroring HideAnimatorListener. Its a arms the auto-dismiss timeout for the current queue
 * record.
 */
package ui.featurerequest2;

import android.view.View;

import androidx.compose.material3.l0_2;

import com.instabug.featuresrequest.ui.custom.SnackbarLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ShowAnimatorListener extends l0_2 {

    public final SnackbarManager manager;

    public ShowAnimatorListener(SnackbarManager manager) {
        this.manager = manager;
    }

    @Override
    public final void c() {
        SnackbarLayout snackbar = manager.snackbar;
        View badge = snackbar.b;
        if (badge != null) {
            badge.setAlpha(0);
            ViewPropertyAnimatorCompat animator = ViewCompat.b(snackbar.b);
            animator.a(1);
            animator.c(180);
            animator.f(70);
            animator.g();
        }
        View text = snackbar.c;
        if (text != null && text.getVisibility() == View.VISIBLE) {
            text.setAlpha(0);
            ViewPropertyAnimatorCompat animator = ViewCompat.b(snackbar.c);
            animator.a(1);
            animator.c(180);
            animator.f(70);
            animator.g();
        }
    }

    @Override
    public final void a() {
        SnackbarQueue queue = SnackbarQueue.getInstance();
        ToastCallbackHandler callback = manager.callback;

        // The queue lock guards current and next. The timeout is scheduled only when the current
        // record belongs to this manager's callback, so a manager whose record is no longer
        // current starts no timer.
        synchronized (queue.lock) {
            ToastRecord currentRecord = queue.current;
            if (currentRecord != null) {
                if (queue.isCurrent(callback)) {
                    queue.scheduleTimeout(currentRecord);
                }
                queue.current = currentRecord;
            }
        }
    }
}
