/*
 * Listener event whose constructor ignores its arguments. invoke only casts the listener, so a
 * listener that is not an AnalyticsListener throws ClassCastException.
 */
package androidx.activity;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class InvokeCallback implements ListenerSet.Event {

    public InvokeCallback(int type, long time, AnalyticsListener.EventTime callback) {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
