/*
 * Picks one of three static handlers by kind: d1_2.n for 0, j1_2.e for 1 and t0_2.e otherwise. The
 * chosen handler gets the stored target and the event cast to r5_2, v4_2 or u0_2.
 */
package app.events3;

import app.core.d1_2;
import app.core.j1_2;
import app.core.r5_2;
import app.core.t0_2;
import app.core.u0_2;
import app.core.v4_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberO implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberO(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Handler exceptions are not caught and reach the caller of trigger.
        switch (i) {
            case 0:
                d1_2.n((d1_2) obj, (r5_2) event);
                return;
            case 1:
                j1_2.e((j1_2) obj, (v4_2) event);
                return;
            default:
                t0_2.e((t0_2) obj, (u0_2) event);
                return;
        }
    }
}
