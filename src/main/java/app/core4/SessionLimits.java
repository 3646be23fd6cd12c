/*
 * Stores a session's max count, duration and interval. Its getters write normalized values back
 * into the fields they read.
 */
package app.core4;

import java.io.Serializable;

public final class SessionLimits implements Serializable {

    public int maxCount;
    public int duration;
    public int interval;

    /**
     * A max count of zero or less is stored as -1. The result is the minimum of that and the raw
     * duration, which this method does not normalize. For example, maxCount 0 and duration 30
     * gives -1.
     */
    public final int getLimit() {
        int limit = this.maxCount;
        if (limit <= 0) {
            limit = -1;
        }
        this.maxCount = limit;
        return Math.min(limit, this.duration);
    }

    /**
     * A duration of zero or less becomes 30 and is saved, so later reads of the field see 30.
     */
    public final int getDuration() {
        int value = this.duration;
        if (value <= 0) {
            value = 30;
        }
        this.duration = value;
        return value;
    }


}
