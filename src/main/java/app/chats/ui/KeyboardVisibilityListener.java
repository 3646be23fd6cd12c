/*
 * Layout listener that works out whether the soft keyboard is open by comparing the window's
 * visible frame with the root view's height. It records the result on the presenter. When the
 * keyboard is found closed, it also starts a slide-in that was requested but not yet done.
 */
package app.chats.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final ChatPresenter presenter;

    public KeyboardVisibilityListener(ChatPresenter chatPresenter, Activity activity) {
        this.presenter = chatPresenter;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        Activity activity = this.activity;
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = activity.getWindow().getDecorView().getRootView().getHeight();
        ChatPresenter chatPresenter = this.presenter;
        // The keyboard is taken as shown when it covers more than 15% of the root view
        if (height - rect.bottom > height * 0.15d) {
            chatPresenter.keyboardVisible = true;
            return;
        }
        chatPresenter.keyboardVisible = false;
        // A slide-in is run here only if one is pending and none has finished, so repeated layout
        // passes do not restart it.
        if (chatPresenter.pendingSlideIn && !chatPresenter.slideInDone) {
            ChatPresenter.slideIn(chatPresenter);
        }
    }
}
