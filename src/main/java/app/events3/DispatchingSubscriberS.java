/*
 * Dispatches by kind: 0 calls d1_2.r with an s6_2 event. Every other kind calls
 * ContentCardsFragment.c0 with the target as the fragment and the event as an SdkDataWipeEvent.
 */
package app.events3;

import app.core.d1_2;
import app.core.s6_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class DispatchingSubscriberS implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberS(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // Kind and target must be paired correctly at construction for the casts below to succeed.
        switch (i) {
            case 0:
                d1_2.r((d1_2) obj, (s6_2) event);
                return;
            default:
                ContentCardsFragment.c0((ContentCardsFragment) obj, (SdkDataWipeEvent) event);
                return;
        }
    }
}
