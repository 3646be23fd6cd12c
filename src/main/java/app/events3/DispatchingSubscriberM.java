/*
 * Dispatches by kind to d1_2.c for 0, g0_2.f for 1 and t0_2.d for any other value, casting the
 * target and the event to each handler's parameter types.
 */
package app.events3;

import app.core.d1_2;
import app.core.d3_2;
import app.core.g0_2;
import app.core.m5_2;
import app.core.t0_2;
import app.core.t5_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberM implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberM(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Kinds above 1, and negative kinds, share the t0_2.d branch; a mismatched target or event
        // throws ClassCastException.
        switch (i) {
            case 0:
                d1_2.c((d1_2) obj, (d3_2) event);
                return;
            case 1:
                g0_2.f((g0_2) obj, (m5_2) event);
                return;
            default:
                t0_2.d((t0_2) obj, (t5_2) event);
                return;
        }
    }
}
