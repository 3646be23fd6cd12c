/*
 * Slides the presenter's chat notification up so that it rests just above the navigation bar at
 * the bottom of the visible area. It does this only when the view still exists and a top activity
 * is available. Otherwise nothing changes, and slideInDone stays false so a later slide-in can
 * still run.
 */
package app.chats.ui;

import android.annotation.SuppressLint;
import android.view.View;

import app.instabug.core.SdkHelper;
import app.util.KeyboardUtils;

import java.lang.ref.Reference;

public final class SlideInRunnable implements Runnable {
    public final ChatPresenter presenter;

    public SlideInRunnable(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // java.lang.Runnable
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final void run() {
        ChatPresenter chatPresenter = this.presenter;
        Reference viewRef = chatPresenter.viewRef;
        View view;
        if (viewRef != null) {
            view = (View) viewRef.get();
        } else {
            view = null;
        }
        if (view != null && SdkHelper.getTopActivity() != null) {
            int viewportBottom = KeyboardUtils.getViewportBottom(SdkHelper.getTopActivity());
            int height = view.getHeight();
            // Example: with a viewport bottom of 1800, a view height of 200 and a navigation bar
            // of 100, the offset is 300 and the view animates to y = 1500.
            int offset = KeyboardUtils.getNavigationBarHeight(SdkHelper.getTopActivity()) + height;
            view.setVisibility(0);
            // setListener(null) removes any listener left from an earlier animation on this view,
            // such as HideOnAnimationEnd, which would otherwise hide the view when this slide-in
            // ends.
            view.animate().y(viewportBottom - offset).setListener(null).start();
            chatPresenter.slideInDone = true;
        }
    }
}
