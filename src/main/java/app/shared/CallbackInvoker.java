/*
 * Stores a target and an argument; invoke, as a ListenerSet event, casts each listener it gets to
 * AnalyticsListener, and the getClass call makes a null listener throw.
 */
package app.shared;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class CallbackInvoker implements ListenerSet.Event {
    public final Object target;
    public final Object argument;

    public CallbackInvoker(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object value) {
        ((AnalyticsListener) value).getClass();
    }
}
