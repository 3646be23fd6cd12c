/*
 * Presenter that drives a NotificationView held through the base class's weak reference, reacting
 * to action codes and to direct show requests. Each path reads the reference again and does
 * nothing once the view is gone. When ChatManager reports active chats, the current notification
 * is cancelled before a new one is displayed. cancelNotification bypasses the view and cancels
 * system notification id 0.
 */
package notification.presenter;

import actions.NotificationAction;

import android.app.NotificationManager;
import android.content.Context;

import com.instabug.library.Instabug;

import chat.ChatManager;

import mvp.BasePresenter;

import notifier.ChatNotificationHelper;

import app.settings.SettingsFlagsHolder;

import java.lang.ref.WeakReference;

public final class NotificationPresenterImpl extends BasePresenter implements NotificationPresenter {

    public NotificationPresenterImpl(NotificationView view) {
        super(view);
    }

    /**
     * Only codes 160, 161 and 164 have any effect; every other code returns at once.
     */
    public final void handleActionCode(int code) {
        NotificationView notificationView = null;

        // 160 only cancels the view's notification, and only when at least one chat is active.
        if (code == 160) {
            if (ChatManager.getActiveChats().size() > 0) {
                WeakReference weakReference = (WeakReference) this.viewReference;
                NotificationView mNotificationView = weakReference != null ? (NotificationView) weakReference.get() : null;
                if (mNotificationView != null) {
                    mNotificationView.cancelNotification();
                    return;
                }
                return;
            }
            return;
        }
        // 161 shows the view's own message again as plain text through showNotificationText, and
        // skips this when the view or its message is null.
        if (code == 161) {
            WeakReference weakReference2 = (WeakReference) this.viewReference;
            NotificationView mNotificationView2 = weakReference2 != null ? (NotificationView) weakReference2.get() : null;
            if (mNotificationView2 != null && mNotificationView2.getMessage() != null) {
                showNotificationText(mNotificationView2.getMessage());
                return;
            }
            return;
        }
        if (code != 164) {
            return;
        }
        // 164 needs the view, its message and its action all to be non-null; the view is then read
        // from the reference again before it is used.
        WeakReference weakReference3 = (WeakReference) this.viewReference;
        NotificationView mNotificationView3 = weakReference3 != null ? (NotificationView) weakReference3.get() : null;
        if (mNotificationView3 == null || mNotificationView3.getMessage() == null || mNotificationView3.getAction() == null) {
            return;
        }

        String message = mNotificationView3.getMessage();
        NotificationAction action = mNotificationView3.getAction();
        WeakReference weakReference4 = (WeakReference) this.viewReference;
        if (weakReference4 != null) {
            notificationView = (NotificationView) weakReference4.get();
        }
        // Example: with two active chats, the current notification is cancelled and then the
        // message is shown with its action; with no active chats it is only shown.
        if (ChatManager.getActiveChats().size() > 0) {
            if (notificationView != null) {
                notificationView.cancelNotification();
            }
        }
        if (notificationView != null) {
            notificationView.displayNotificationWithAction(message, action);
        }
    }

    @Override
    public final void showNotification(String message) {
        showNotificationText(message);
    }

    public final void showNotificationText(String message) {
        WeakReference weakReference = (WeakReference) this.viewReference;
        NotificationView mNotificationView = weakReference != null ? (NotificationView) weakReference.get() : null;
        // Cancelling happens before displaying, so with active chats the current notification is
        // removed before the new message appears.
        if (ChatManager.getActiveChats().size() > 0) {
            if (mNotificationView != null) {
                mNotificationView.cancelNotification();
            }
        }
        if (mNotificationView != null) {
            mNotificationView.displayNotification(message);
        }
    }


    @Override
    public final void clearNotifications() {
        SettingsFlagsHolder.getInstance().getClass();
    }


    @Override
    public final void cancelNotification() {
        ChatNotificationHelper notificationManager = ChatNotificationHelper.getInstance();
        Context context = Instabug.getApplicationContext();
        notificationManager.getClass();
        // Without an application context nothing is cancelled; otherwise the system
        // NotificationManager, looked up by its service name, cancels id 0.
        if (context != null) {
            ((NotificationManager) context.getSystemService("notification")).cancel(0);
        }
    }
}
