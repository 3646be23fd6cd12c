/*
 * Abstract type that joins ServiceComponent and NotificationPreferences, adding no members.
 */
package app.router;

import dagger.hilt.android.components.ServiceComponent;
import notifications.NotificationPreferences;

public abstract class GeneratedServiceBase implements ServiceComponent, NotificationPreferences {
}
