/*
 * Analytics event callback whose invoke only null-checks the listener, plus helpers that name sync
 * modes and write a keyed entry followed by three booleans.
 */
package app.support;

import androidx.media3.common.util.ListenerSet;
import kotlin.jvm.functions.Function2;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import app.ui.UiWriter;

public final class ConfigCallback implements ListenerSet.Event {

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener)listener).getClass();
    }

    public static String toSyncModeName(int mode) {
        if (mode == 1) {
            return "BASE";
        } else if (mode == 2) {
            return "REALTIME";
        } else {
            // Any mode other than 1 or 2 throws NullPointerException.
            throw null;
        }
    }

    public static void writeFlags(int key, Function2 function, UiWriter writer, boolean first, boolean second, boolean third) {
        // Writes run in call order: the function's output for the key first, then first, second
        // and third.
        function.invoke(writer, key);
        writer.writeBoolean(first);
        writer.writeBoolean(second);
        writer.writeBoolean(third);
    }

    public ConfigCallback(AnalyticsListener.EventTime eventInfo, boolean flag) {
    }
}
