/*
 * View contract for the notification presenter: display a message with or without an action,
 * cancel the shown notification, and expose the current message and action.
 */
package notification.presenter;

import actions.NotificationAction;

import instabug.ui.ScreenHost;

public interface NotificationView extends ScreenHost {
    void displayNotification(String message);

    void displayNotificationWithAction(String message, NotificationAction action);

    void cancelNotification();

    NotificationAction getAction();

    String getMessage();
}
