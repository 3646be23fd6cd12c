package app.router;

import notifications.NotificationPreferences;

/**
 * Combines the service-side interfaces into one type and declares no members.
 */
public abstract class GeneratedServiceBase implements d00.a_2, NotificationPreferences {
}
