/*
 * Routes each event by the kind fixed at construction: 0 goes to d1_2.e with a t1_2 event, and
 * anything else goes to m_2.b with an o5_2 event.
 */
package app.events3;

import app.core.d1_2;
import app.core.m_2;
import app.core.o5_2;
import app.core.t1_2;

import com.braze.events.IEventSubscriber;

public final class DispatchingSubscriberF implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberF(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // A target or event of the wrong runtime type fails with ClassCastException at the cast.
        switch (i) {
            case 0:
                d1_2.e((d1_2) obj, (t1_2) event);
                return;
            default:
                m_2.b((m_2) obj, (o5_2) event);
                return;
        }
    }
}
