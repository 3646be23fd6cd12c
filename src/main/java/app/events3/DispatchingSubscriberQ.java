/*
 * Sends the event to d1_2.p as a q0_2 when kind is 0, and to j1_2.d as an l1_2 for any other kind,
 * together with the cast target.
 */
package app.events3;

import app.core.d1_2;
import app.core.j1_2;
import app.core.l1_2;
import app.core.q0_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberQ implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberQ(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // A target or event of another type fails with ClassCastException.
        switch (i) {
            case 0:
                d1_2.p((d1_2) obj, (q0_2) event);
                return;
            default:
                j1_2.d((j1_2) obj, (l1_2) event);
                return;
        }
    }
}
