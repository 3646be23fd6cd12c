package app.support;

import app.events.ListenerGroup;
import app.playback.PlaybackListener;

/**
 * Dispatch that only null-checks each listener.
 */
public final class EventCallback implements ListenerGroup.Dispatch {

    @Override
    public void invoke(Object listener) {
        ((PlaybackListener)listener).getClass();
    }

    /**
     * Example: value 3, offset 1, multiplier 31 gives (3 + 1) * 31 = 124; large inputs wrap on int
     * overflow.
     */
    public static int combineHash(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    /**
     * All arguments are ignored.
     */
    public EventCallback(PlaybackListener.EventInfo eventInfo, int first, int second) {
    }
}
