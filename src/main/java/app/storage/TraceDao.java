/*
 * Trace storage operations used by TraceRepository, which treats a -1 id from findTraceId or
 * insertTrace as no row.
 */
package app.storage;

import model.TraceModel;

import java.util.ArrayList;

public interface TraceDao {
    void deleteAll();

    void deleteByIds(ArrayList ids);

    ArrayList getAllTraces();

    void flush();

    long findTraceId(TraceModel trace);

    void trimTo(int limit);

    long insertTrace(TraceModel trace);

    void deleteByNames(ArrayList names);
}
