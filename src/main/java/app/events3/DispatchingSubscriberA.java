/*
 * Forwards each event to d1_2.o when kind is 0 and to g0_2.d otherwise, casting the stored target
 * and the event to the types each handler takes.
 */
package app.events3;

import app.core.d1_2;
import app.core.g0_2;
import app.core.k5_2;
import app.core.t5_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberA implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberA(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Any nonzero kind, negative included, takes the default branch.
        switch (i) {
            case 0:
                d1_2.o((d1_2) obj, (k5_2) event);
                return;
            default:
                g0_2.d((g0_2) obj, (t5_2) event);
                return;
        }
    }
}
