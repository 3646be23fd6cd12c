/*
 * Routes each event to g0_2.c as an r5_2 when kind is 0 and to p0_2.b as an h3_2 otherwise,
 * passing the target cast to the handler's owner type.
 */
package app.events3;

import app.core.g0_2;
import app.core.h3_2;
import app.core.p0_2;
import app.core.r5_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberU implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberU(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Every nonzero kind reaches p0_2.b.
        switch (i) {
            case 0:
                g0_2.c((g0_2) obj, (r5_2) event);
                return;
            default:
                p0_2.b((p0_2) obj, (h3_2) event);
                return;
        }
    }
}
