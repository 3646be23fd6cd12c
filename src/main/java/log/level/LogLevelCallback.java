package log.level;

import callbacks.PlaybackListener;

import listeners.ListenerGroup;

public final class LogLevelCallback implements ListenerGroup.Event {
    public LogLevelCallback(PlaybackListener.EventInfo listener, int sessionGraceInMillis) {

    }

    /**
     * Maps 1 to 4 onto INFO through CRITICAL; any other value returns the literal string "null",
     * not a null reference.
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
        PlaybackListener listener = (PlaybackListener) event;
    }


}
