/*
 * Gesture handling for an IbFrRippleView: single taps are reported as consumed and do nothing
 * else, while a long press runs the default handling, then passes the event to the view's a and
 * calls b(true).
 */
package ui.featurerequest2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.instabug.featuresrequest.ui.custom.IbFrRippleView;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final IbFrRippleView view;

    public RippleGestureListener(IbFrRippleView view) {
        this.view = view;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        view.a(e);
        view.b(true);
    }
}
