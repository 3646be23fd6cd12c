/*
 * Forwards each event by kind: 0 goes to d1_2.i as a k1_2. Any other kind hands the target and
 * event to ContentCardsFragment.a0 as the fragment and a ContentCardsUpdatedEvent.
 */
package app.events3;

import app.core.d1_2;
import app.core.k1_2;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class DispatchingSubscriberR implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public DispatchingSubscriberR(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        int i = this.kind;
        Object obj = this.target;

        // The default branch needs a ContentCardsFragment target, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                d1_2.i((d1_2) obj, (k1_2) event);
                return;
            default:
                ContentCardsFragment.a0((ContentCardsFragment) obj, (ContentCardsUpdatedEvent) event);
                return;
        }
    }
}
