/*
 * A mutable record of a report's progress: a fixed state code, sent/closed/active/enabled flags,
 * retry counters, timestamps, a label, a buffer of conditions and an index range.
 */
package app.core4;

import java.io.Serializable;

public final class ReportState implements Serializable {

    public int retryCount = 0;
    public final int state;
    public boolean sent;
    public boolean closed;
    public boolean active;
    public long startTime;
    public long lastSeen;
    public long lastUpdated;
    public int maxRetries;
    public boolean enabled;
    public String label;
    public ConditionGroup buffer;
    public int startIndex;
    public int endIndex;

    /**
     * Starts with at most 2 retries, enabled, not sent or closed, and an empty buffer. Both
     * indices start at -1, below any array index.
     */
    public ReportState(int state) {
        this.state = state;
        sent = false;
        closed = false;
        maxRetries = 2;
        enabled = true;
        buffer = new ConditionGroup();
        startIndex = -1;
        endIndex = -1;
    }
}
