package app.timing;

import com.instabug.library.util.TimeUtils;

import starttime.StartTimes;
import timesource.TimeProvider;

/**
 * Reports time elapsed since a recorded start, in milliseconds.
 */
public final class ElapsedTimer extends TimeProvider {

    @Override
    public final long getTime() {
        // A lookup result of -1 means no start time is recorded for this key.
        final long startTime = StartTimes.lookup(this.startTime);
        // Falls back to the base time when no start time is known
        if (startTime == -1) {
            return super.getTime();
        }
        // Example: a start at 1000 and a current time of 1600 gives 600.
        return TimeUtils.currentTimeMillis() - startTime;
    }

    protected ElapsedTimer() {
        super(null);
    }
}
