/*
 * Routes events three ways by kind: 0 calls d1_2.b with a j6_2 event, 1 calls g0_2.b with an a5_2
 * event, and any other value calls t0_2.b with an r5_2 event.
 */
package app.events3;

import app.core.a5_2;
import app.core.d1_2;
import app.core.g0_2;
import app.core.j6_2;
import app.core.r5_2;
import app.core.t0_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberL implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberL(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // The stored target is cast to the owner type of the chosen handler, so kind and target
        // must agree.
        switch (i) {
            case 0:
                d1_2.b((d1_2) obj, (j6_2) event);
                return;
            case 1:
                g0_2.b((g0_2) obj, (a5_2) event);
                return;
            default:
                t0_2.b((t0_2) obj, (r5_2) event);
                return;
        }
    }
}
