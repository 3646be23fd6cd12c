/*
 * Holds one notification's data and the chat views it belongs to. When run, it asks BitmapUtils to
 * load the notification's avatar image, passing a new ImageCallback built around this runnable.
 * ChatTaskRunnable's first branch reads the presenter, avatar view and root view back from an
 * AvatarLoaderRunnable that an ImageCallback owns.
 */
package app.chats.ui;

import android.view.View;

import app.callbacks.ImageCallback;
import com.instabug.library.Instabug;
import app.notification.NotificationData;

import com.instabug.library.ui.custom.CircularImageView;
import com.instabug.library.util.BitmapUtils;

public final class AvatarLoaderRunnable implements Runnable {
    public final ChatPresenter presenter;
    public final NotificationData data;
    public final CircularImageView avatarView;
    public final View rootView;

    public AvatarLoaderRunnable(View view, NotificationData notificationData, ChatPresenter chatPresenter, CircularImageView circularImageView) {
        this.presenter = chatPresenter;
        this.data = notificationData;
        this.avatarView = circularImageView;
        this.rootView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotificationData notificationData = this.data;
        // The load starts only when an avatar path is present. A null path skips it entirely, so
        // the avatar view keeps whatever background it already had.
        if ((String) notificationData.avatarPath != null) {
            BitmapUtils.f(Instabug.getApplicationContext(), (String) notificationData.avatarPath, new ImageCallback(6, this));
        }
    }
}
