/*
 * A media3 listener event, plus a static helper that turns numeric log levels into names.
 */
package log.level;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class LogLevelCallback implements ListenerSet.Event {
    public LogLevelCallback(AnalyticsListener.EventTime listener, int sessionGraceInMillis) {

    }

    /**
     * Maps 1 to INFO, 2 to WARNING, 3 to ERROR and 4 to CRITICAL; any other value, such as 0 or 5,
     * yields the text "null", not a null reference.
     */
    public static String levelName(int level) {
        if (level == 1) {
            return "INFO";
        }
        if (level == 2) {
            return "WARNING";
        }
        if (level == 3) {
            return "ERROR";
        }
        return level == 4 ? "CRITICAL" : "null";
    }

    @Override
    public void invoke(Object event) {
        AnalyticsListener listener = (AnalyticsListener) event;
    }


}
