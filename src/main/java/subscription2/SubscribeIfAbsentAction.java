/*
 * Deferred subscription: invoking it adds the subscriber to the registry only when it has no entry
 * yet. The value stored is an UnsubscribeAction bound to the same registry and subscriber, so the
 * entry can later remove itself.
 */
package subscription2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class SubscribeIfAbsentAction extends Lambda implements p20.Function0 {

    public final SubscriberRegistry owner;
    public final Subscriber subscriber;

    public SubscribeIfAbsentAction(SubscriberRegistry subscriberRegistry, Subscriber subscriber) {
        super(0);
        this.owner = subscriberRegistry;
        this.subscriber = subscriber;
    }

    @Override
    public final Object invoke() {
        // A subscriber that is already present keeps its existing UnsubscribeAction, so
        // subscribing twice does not replace it. A key mapped to null also counts as absent.
        if (owner.subscribers.get(this.subscriber) == null) {
            owner.subscribers.put(this.subscriber, new UnsubscribeAction(owner, this.subscriber));
        }

        return Unit.a;
    }
}
