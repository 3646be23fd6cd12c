/*
 * Implements the trace cache over two storage helpers, one for trace rows and one for their
 * attributes, both fetched from a shared registry under its lock. Loading reads all traces, then
 * each one's attributes by id. Deleting by model resolves ids first and skips unknown ones. Saving
 * inserts a row, then trims storage to the configured custom-trace limit.
 */
package app.storage;

import app.tracing.CustomTracesManager;
import helpers.SdkRegistry;
import model.TraceModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class TraceRepository implements CacheManager {
    public final TraceDao traces;
    public final AttributesReader attributes;

    public TraceRepository() {
        SdkRegistry registry = SdkRegistry.INSTANCE;
        TraceDao traceDao;
        // Reuse a cached helper while it is still alive, otherwise create and cache a new one.
        synchronized (registry) {
            LinkedHashMap cache = SdkRegistry.helpers;
            // Entries are weak references, so a helper no longer used elsewhere can be collected
            // and is recreated here; holding the registry lock stops two constructors from each
            // creating one.
            Reference ref = (WeakReference) cache.get("TracesDBHelper");
            Object dao = null;
            if (ref != null) dao = ref.get();
            // An entry of any other type counts as absent and is overwritten.
            traceDao = dao instanceof TraceDao ? (TraceDao) dao : null;
            if (traceDao == null) {
                TraceDao created = new TracesDbHelper();
                cache.put("TracesDBHelper", new WeakReference<>(created));
                traceDao = created;
            }
        }
        AttributesReader attributesReader;
        synchronized (registry) {
            LinkedHashMap cache = SdkRegistry.helpers;
            Reference ref = (WeakReference) cache.get("AttributesDBHelper");
            Object dao = null;
            if (ref != null) dao = ref.get();
            AttributesReader reader = dao instanceof AttributesReader ? (AttributesReader) dao : null;
            if (reader == null) {
                AttributesReader created = new AttributesDbHelper();
                cache.put("AttributesDBHelper", new WeakReference<>(created));
                reader = created;
            }
            attributesReader = reader;
        }
        this.traces = traceDao;
        this.attributes = attributesReader;
    }

    @Override
    public void deleteNames(String[] names) {
        // Each name becomes a single-quoted literal with inner quotes doubled, e.g. it's becomes
        // 'it''s'; a null name becomes 'null' through String.valueOf.
        ArrayList escaped = new ArrayList(names.length);
        for (String name : names) {
            escaped.add("'" + String.valueOf(name).replace("'", "''") + "'");
        }
        traces.deleteByNames(escaped);
    }

    @Override
    public List loadTraces() {
        ArrayList<TraceModel> traceList = traces.getAllTraces();
        // One attribute lookup runs per trace, so loading n traces makes n+1 storage calls.
        for (TraceModel t : traceList) {
            long traceId = t.id;
            t.attributes = attributes.loadAttributes(traceId);
        }
        return traceList;
    }

    @Override
    public void flush() {
        traces.flush();
    }

    @Override
    public void clearTraces() {
        traces.deleteAll();
    }

    @Override
    public void deleteTraces(List tracesToDelete) {
        ArrayList ids = new ArrayList();
        for (Object obj : tracesToDelete) {
            TraceModel trace = (TraceModel) obj;
            long id = traces.findTraceId(trace);
            // Unmatched traces are skipped, and the delete runs only if at least one id resolved,
            // so an empty or wholly unknown list changes nothing.
            if (id == -1L) continue;
            ids.add(id);
        }
        if (!ids.isEmpty()) {
            traces.deleteByIds(ids);
        }
    }

    @Override
    public void saveTrace(String traceName, long traceStart, long traceDuration, boolean success) {
        TraceModel trace = new TraceModel(0L, traceName, traceDuration, success, success, traceStart, 141);
        TraceDao db = traces;
        long id = db.insertTrace(trace);
        // A failed insert returns before trimming.
        if (id == -1L) return;
        // Trimming follows each successful insert, with the customTraces setting passed as the
        // limit.
        db.trimTo(CustomTracesManager.getCustomTracesSettings().customTraces);
    }
}
