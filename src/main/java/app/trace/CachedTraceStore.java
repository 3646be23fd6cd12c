/*
 * Stores custom traces through a shared cache manager. traceStart, flush, saveEntries,
 * processPendingItems and deleteSession each queue a task on the shared IO pool and return at
 * once, while getAllEntries reads synchronously on the caller's thread. The lock object is shared
 * with the queued tasks; StartTraceTask and the flush task hold it while they use the cache
 * manager, so reads do not interleave with their writes.
 */
package app.trace;

import androidx.compose.ui.platform.r_2;

import com.instabug.library.util.threading.PoolProvider;

import app.dispatch.TaskDispatcher;

import app.registry.SdkRegistry;

import app.storage.CacheManager;
import app.storage.TraceRepository;

import app.threading.ThreadTask;

import app.traces.TraceEntry;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class CachedTraceStore implements TraceStore {

    public final CacheManager cacheManager;
    public final ThreadPoolExecutor ioExecutor;
    public final Object lock;

    public CachedTraceStore() {
        SdkRegistry registry = SdkRegistry.INSTANCE;
        CacheManager sharedCacheManager;
        // Reuse the registered cache manager while it is still reachable, otherwise create and register one.
        synchronized (registry) {
            LinkedHashMap instances = SdkRegistry.instances;
            Reference reference = (WeakReference) instances.get("CacheManager");
            Object cached;
            if (reference == null) {
                cached = null;
            } else {
                cached = reference.get();
            }
            // An entry under the key that is not a CacheManager is treated as absent and is
            // replaced by a new TraceRepository.
            sharedCacheManager = (CacheManager) (cached instanceof CacheManager ? cached : null);
            if (sharedCacheManager == null) {
                sharedCacheManager = new TraceRepository();
                instances.put("CacheManager", new WeakReference<>(sharedCacheManager));
            }
        }
        ThreadPoolExecutor executor;
        synchronized (registry) {
            executor = PoolProvider.getInstance().getIOExecutor();
            Intrinsics.f("getInstance().ioExecutor", executor);
        }
        this.cacheManager = sharedCacheManager;
        this.ioExecutor = executor;
        this.lock = new Object();
    }

    @Override
    public final void traceStart(long startTime, long endTime, String traceName) {
        // The stack is captured on the caller's thread before the hand-off, because StartTraceTask
        // checks it to tell internal callers from outside ones, and on a pool thread it would hold
        // only executor frames.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StartTraceTask task = new StartTraceTask(this, stackTrace, startTime, endTime, traceName);
        ioExecutor.execute(task);
    }

    @Override
    public final void flush() {
        // Task type 0 clears every cached trace while holding the lock.
        DispatchTask task = new DispatchTask(0, this);
        ioExecutor.execute(task);
    }

    @Override
    public final void saveEntries(ArrayList entries) {
        TaskDispatcher task = new TaskDispatcher(this, 4, entries);
        ioExecutor.execute(task);
    }

    @Override
    public final void processPendingItems() {
        r_2 task = new r_2(6, this);
        ioExecutor.execute(task);
    }

    @Override
    public final List<TraceEntry> getAllEntries() {
        // Runs on the calling thread, so callers wait for any queued task that is holding the lock
        // at that moment.
        synchronized (lock) {
            return cacheManager.getAllTraces();
        }
    }

    @Override
    public final void deleteSession(String sessionId) {
        ThreadTask task = new ThreadTask(this, 5, sessionId);
        ioExecutor.execute(task);
    }
}
