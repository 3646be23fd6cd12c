/*
 * Chooses between d1_2.k and g0_2.e by the kind given at construction, passing the stored target
 * and the event cast to x_2 or z4_2 respectively.
 */
package app.events3;

import app.core.d1_2;
import app.core.g0_2;
import app.core.x_2;
import app.core.z4_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberK implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberK(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Every value other than 0 reaches g0_2.e.
        switch (i) {
            case 0:
                d1_2.k((d1_2) obj, (x_2) event);
                return;
            default:
                g0_2.e((g0_2) obj, (z4_2) event);
                return;
        }
    }
}
