/*
 * Holds a named time span whose start, end and name are fixed at construction, plus a State field
 * that callers can set later.
 */
package model;

import com.instabug.library.model.State;

public final class ExecutionSnapshot {
    public final long endTime;
    public State state;
    public final long startTime;
    public final String name;

    public ExecutionSnapshot(long startTime, long endTime, String name) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
    }
}
