/*
 * Bundles an experiment data manager, a session store, a cache and a time source with a
 * single-thread executor from PoolProvider. All five are exposed as public final fields for
 * ApmComponent users. The executor is set up in the constructor, so it is ready as soon as the
 * module exists.
 */
package app.apm;

import app.cache.CacheStore;
import app.cache.CacheWriter;
import app.checks.NullChecks;
import com.instabug.library.util.threading.PoolProvider;
import app.concurrent.MonitoredThreadPool;
import app.sync2.ExperimentDataManager;
import app.session.store.SessionDao;
import app.time.TimeSource;

public final class ApmModule implements ApmComponent {
    public final ExperimentDataManager core;
    public final SessionDao config;
    public final CacheStore cache;
    public final TimeSource provider;
    public final MonitoredThreadPool executor;

    public ApmModule(ExperimentDataManager experimentDataManager, SessionDao sessionDao, CacheWriter cacheWriter, TimeSource timeSource) {
        this.core = experimentDataManager;
        this.config = sessionDao;
        // The CacheWriter argument is stored in a CacheStore field, so CacheWriter must be
        // assignable to CacheStore.
        this.cache = cacheWriter;
        this.provider = timeSource;
        // The executor is requested under the "ApmExperiments" identifier and is null-checked
        // before being stored, so a null pool is caught while the module is being built rather
        // than at first use.
        MonitoredThreadPool returnableExecutor = PoolProvider.getReturnableSingleThreadExecutor("ApmExperiments");
        NullChecks.checkNotNullExpressionValue("getReturnableSingleThrea…imentsExecutorIdentifier)", returnableExecutor);
        this.executor = returnableExecutor;
    }

}
