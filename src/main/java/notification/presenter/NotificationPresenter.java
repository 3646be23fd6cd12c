/*
 * Presenter contract for showing a notification message, clearing notifications and cancelling the
 * current one.
 */
package notification.presenter;

import instabug.ui.ReportingPresenter;

public interface NotificationPresenter extends ReportingPresenter {
    void showNotification(String message);

    void clearNotifications();

    void cancelNotification();
}
