/*
 * Dismisses the manager's toast with event 3 when a touch ends on the view; returning false leaves
 * the event to the view's other handlers.
 */
package ui.featurerequest2;

import android.view.MotionEvent;
import android.view.View;

public final class SnackbarTouchListener implements View.OnTouchListener {

    public final SnackbarManager manager;

    public SnackbarTouchListener(SnackbarManager manager) {

        this.manager = manager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            manager.dismiss(3);
        }
        return false;
    }
}
