/*
 * Analytics event callback that only null-checks its listener, plus a small hash helper.
 */
package app.support;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventCallback implements ListenerSet.Event {

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener)listener).getClass();
    }

    public static int combineHash(int value, int offset, int multiplier) {
        // Integer.hashCode returns the int itself, so value 3, offset 1 and multiplier 31 give (3
        // + 1) * 31 = 124.
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public EventCallback(AnalyticsListener.EventTime eventInfo, int first, int second) {
    }
}
