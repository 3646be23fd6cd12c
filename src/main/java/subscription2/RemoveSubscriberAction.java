/*
 * Deferred removal of one subscriber: invoking it removes that subscriber's entry from the owning
 * registry's subscribers and returns Unit, so it fits a zero-argument function slot.
 */
package subscription2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class RemoveSubscriberAction extends Lambda implements p20.Function0 {

    public final SubscriberRegistry owner;
    public final Subscriber subscriber;

    public RemoveSubscriberAction(SubscriberRegistry owner, Subscriber subscriber2) {
        super(0);
        this.owner = owner;
        this.subscriber = subscriber2;
    }

    @Override
    public final Object invoke() {
        this.owner.subscribers.remove(this.subscriber);
        return Unit.a;
    }
}
