/*
 * Turns global layout passes into keyboard show and hide events. Each pass rechecks visibility for
 * the detector's activity and calls the detector's listener only when the result differs from the
 * last one. The last result is seeded in the constructor, so the first layout pass does not fire
 * an event.
 */
package app.ui.keyboard;

import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean wasKeyboardVisible;
    public final KeyboardVisibilityDetector detector;

    public KeyboardLayoutListener(KeyboardVisibilityDetector navBarObserver) {
        this.detector = navBarObserver;
        this.wasKeyboardVisible = KeyboardVisibilityDetector.isKeyboardVisible(navBarObserver.activityRef.get());
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardVisibilityDetector navBarObserver = this.detector;
        boolean visible = KeyboardVisibilityDetector.isKeyboardVisible(navBarObserver.activityRef.get());
        if (visible != this.wasKeyboardVisible) {
            navBarObserver.listener.onVisibilityChanged(visible);
            this.wasKeyboardVisible = visible;
        }
    }
}
