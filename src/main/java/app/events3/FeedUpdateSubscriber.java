/*
 * Dispatches by kind and passes along a second value captured at construction as well as the
 * incoming event. Kind 0 calls f_2.b, and any other kind calls BrazeFeedFragment.i0 with that
 * value cast to a ListView.
 */
package app.events3;

import android.widget.ListView;

import app.core.f_2;
import app.core.i2_2;
import app.core.n0_2;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.BrazeFeedFragment;

public final class FeedUpdateSubscriber implements IEventSubscriber {
    public final int kind;
    public final Object target;
    public final Object event;

    /**
     * Parameters here come in the order target, kind, event, unlike the kind-first constructors of
     * the other subscribers.
     */
    public FeedUpdateSubscriber(Object target, int kind, Object event) {
        this.kind = kind;
        this.target = target;
        this.event = event;
    }

    @Override
    public final void trigger(Object eventArg) {
        switch (kind) {
            case 0:
                f_2.b((f_2)target, (i2_2)event, (n0_2)eventArg);
                return;
            default:
                BrazeFeedFragment fragment = (BrazeFeedFragment)target;
                BrazeFeedFragment.i0((ListView)event, (FeedUpdatedEvent)eventArg, fragment);
        }
    }
}
