/*
 * Forwards each event by kind: 0 to d1_2.d as an l6_2, 1 to j1_2.b as a w4_2, and any other value
 * to t0_2.c as an r3_2. In each case the target is cast to the handler's owner type.
 */
package app.events3;

import app.core.d1_2;
import app.core.j1_2;
import app.core.l6_2;
import app.core.r3_2;
import app.core.t0_2;
import app.core.w4_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberN implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberN(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Nothing is caught here, so exceptions from a handler propagate to the caller of trigger.
        switch (i) {
            case 0:
                d1_2.d((d1_2) obj, (l6_2) event);
                return;
            case 1:
                j1_2.b((j1_2) obj, (w4_2) event);
                return;
            default:
                t0_2.c((t0_2) obj, (r3_2) event);
                return;
        }
    }
}
