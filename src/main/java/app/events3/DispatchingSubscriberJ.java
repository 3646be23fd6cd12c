/*
 * Sends each event to d1_2.j when kind is 0 and to o_2.b for every other kind, with target and
 * event cast to the types that handler expects.
 */
package app.events3;

import app.core.d1_2;
import app.core.d5_2;
import app.core.o_2;
import app.core.q5_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberJ implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberJ(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // A wrong pairing of kind, target and event type throws ClassCastException at the cast.
        switch (i) {
            case 0:
                d1_2.j((d1_2) obj, (q5_2) event);
                return;
            default:
                o_2.b((o_2) obj, (d5_2) event);
                return;
        }
    }
}
