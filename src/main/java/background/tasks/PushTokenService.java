/*
 * start enqueues an ActionRunnable given code 2 and this service, under the name
 * InstabugPushNotificationTokenService.
 */
package background.tasks;

import app.core2.TaskService;

import app.signin.ActionRunnable;

public final class PushTokenService extends TaskService {
    public static PushTokenService instance;

    @Override
    public final synchronized void start() {
        enqueue(new ActionRunnable(2, this), "InstabugPushNotificationTokenService");
    }
}
