/*
 * Presenter that reacts to screen events by asking its AnnouncementView to refresh: both the stop
 * event and a downward swipe do so, while the other swipes and single taps are ignored.
 */
package survey.announcements.ui;

import android.view.GestureDetector;

import g4.BasePresenter;

import gesture.Callback;
import gesture.SwipeListener;

public final class AnnouncementGestureHandler extends BasePresenter implements Callback, SwipeListener {

    public GestureDetector gestureDetector;

    public AnnouncementGestureHandler(AnnouncementView view) {
        super(view);
    }

    @Override
    public void onStop2() {
        // viewReference.get() may return null, in which case refresh is skipped.
        AnnouncementView view = (AnnouncementView) viewReference.get();
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onSwipeDown() {
        AnnouncementView view = (AnnouncementView) viewReference.get();
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onSingleTap() {
    }
}
