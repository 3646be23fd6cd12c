/*
 * Removes its subscriber from the owning registry by invoking a RemoveSubscriberAction on the
 * calling thread. Failures are logged under the "IBG-Core" tag instead of reaching the caller.
 */
package subscription2;

import app.services.ServiceLocator;

import executors.SharedExecutor;

import logging.CoreLogger;

public final class UnsubscribeAction implements Action {

    public final SubscriberRegistry owner;
    public final Subscriber subscriber;

    public UnsubscribeAction(SubscriberRegistry owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void execute() {
        SubscriberRegistry subscriberRegistry = owner;
        Subscriber sub = subscriber;
        SharedExecutor executor = ServiceLocator.sharedExecutor;
        RemoveSubscriberAction removeAction = new RemoveSubscriberAction(subscriberRegistry, sub);
        try {
            removeAction.invoke();
        } catch (Exception e) {
            String message = e.getMessage();
            CoreLogger.logError(message == null ? "" : message, "IBG-Core", e);
        }
    }
}
