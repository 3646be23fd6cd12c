/*
 * HiltNotificationService casts its generated component to this interface to inject the messaging
 * service.
 */
package notifications;

import nz.alrevia.core.notifications.NotificationService;

/** Injects the push messaging service's fields from the service component. */
public interface NotificationPreferences {
  void injectNotificationService(NotificationService service);
}
