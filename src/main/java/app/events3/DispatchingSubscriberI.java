/*
 * Dispatches each event to one of three static handlers by kind: 0 to d1_2.m, 1 to n6_2.c, and any
 * other value to BrazeInAppMessageManager.b. That last handler receives the target as the manager
 * and the event as an SdkDataWipeEvent.
 */
package app.events3;

import app.core.d1_2;
import app.core.h6_2;
import app.core.n6_2;
import app.core.o0_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class DispatchingSubscriberI implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberI(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Kind and target must be paired correctly at construction; a mismatch surfaces as
        // ClassCastException.
        switch (i) {
            case 0:
                d1_2.m((d1_2) obj, (o0_2) event);
                return;
            case 1:
                n6_2.c((n6_2) obj, (h6_2) event);
                return;
            default:
                BrazeInAppMessageManager.b((BrazeInAppMessageManager) obj, (SdkDataWipeEvent) event);
                return;
        }
    }
}
