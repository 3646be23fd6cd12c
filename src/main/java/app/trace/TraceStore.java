/*
 * Operations of a custom-trace store: start traces, flush, save and delete entries, process
 * pending items, and read all entries.
 */
package app.trace;

import app.traces.TraceEntry;

import java.util.ArrayList;
import java.util.List;

public interface TraceStore {
    void deleteSession(String sessionId);

    List<TraceEntry> getAllEntries();

    void flush();

    void processPendingItems();

    void saveEntries(ArrayList entries);

    void traceStart(long startTime, long endTime, String traceName);
}
