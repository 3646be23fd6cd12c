/*
 * Gives the notification service its push-token listeners, taken from two app-component providers.
 */
package app.router;

import nz.alrevia.core.notifications.NotificationService;
import app.push.PushTokenListener;
import java.util.Arrays;
import java.util.LinkedHashSet;

public final class NotificationServiceInjector extends GeneratedServiceBase {
  public final AppComponent appComponent;

  public NotificationServiceInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void injectNotificationService(NotificationService service) {
    // LinkedHashSet keeps this order and holds one copy if both providers return equal listeners.
    service.handlers = new LinkedHashSet<PushTokenListener>(Arrays.asList(appComponent.pushTokenProvider.get(), appComponent.pushTokenRegistryProvider.get()));
  }
}
