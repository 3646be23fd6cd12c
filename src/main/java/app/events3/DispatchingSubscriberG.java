/*
 * Passes the stored target and the incoming event to d1_2.l when kind is 0, otherwise to n4_2.b,
 * each cast to that handler's parameter types.
 */
package app.events3;

import app.core.d1_2;
import app.core.n4_2;
import app.core.o4_2;
import app.core.o5_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberG implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberG(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Only kind 0 is matched explicitly; every other value falls through to n4_2.b.
        switch (i) {
            case 0:
                d1_2.l((d1_2) obj, (o5_2) event);
                return;
            default:
                n4_2.b((n4_2) obj, (o4_2) event);
                return;
        }
    }
}
