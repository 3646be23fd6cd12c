package app.router;

import nz.alrevia.core.notifications.NotificationService;
import sets.SetBuilder;

public final class NotificationServiceInjector extends GeneratedServiceBase {
  public final AppComponent appComponent;

  public NotificationServiceInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void injectNotificationService(NotificationService service) {
    // Two handlers, both fetched from their providers each time a service is injected.
    service.handlers = SetBuilder.fromArray(2, new Object[]{appComponent.pushTokenProvider.get(), appComponent.pushTokenRegistryProvider.get()});
  }
}
