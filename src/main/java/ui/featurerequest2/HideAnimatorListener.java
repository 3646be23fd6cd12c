/*
 * Listener given to the hide animation that SnackbarMessageHandler starts for a visible snackbar.
 * Its c resets the snackbar's b and c children to alpha 1 and starts an animator on each with the
 * values 0, 180 and 0. Its a calls SnackbarManager.onDismissed, which frees the queue slot and
 * detaches the view.
 */
package ui.featurerequest2;

import android.view.View;

import androidx.compose.material3.l0_2;

import com.instabug.featuresrequest.ui.custom.SnackbarLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class HideAnimatorListener extends l0_2 {

    public final SnackbarManager manager;

    public HideAnimatorListener(SnackbarManager manager, int event) {
        this.manager = manager;
    }

    @Override
    public final void c() {
        SnackbarLayout snackbar = manager.snackbar;
        View badge = snackbar.b;
        if (badge != null) {
            badge.setAlpha(1);
            ViewPropertyAnimatorCompat animator = ViewCompat.b(snackbar.b);
            animator.a(0);
            animator.c(180);
            animator.f(0);
            animator.g();
        }
        View title = snackbar.c;
        // Child c is animated only while visible, so a hidden c keeps its alpha.
        if (title != null && title.getVisibility() == View.VISIBLE) {
            title.setAlpha(1);
            ViewPropertyAnimatorCompat animator = ViewCompat.b(snackbar.c);
            animator.a(0);
            animator.c(180);
            animator.f(0);
            animator.g();
        }
    }

    @Override
    public final void a() {
        manager.onDismissed();
    }
}
