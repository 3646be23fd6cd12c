/*
 * Runs one of four jobs picked by an integer kind: failing an IPC connection as disconnected,
 * trying a deferred deep link lookup for analytics, clearing stored execution traces, or adding an
 * attachment to a bug report. The deep link branch is the main path. It counts attempts in app
 * state and resolves an advertising id through a time-limited cache. It then checks the collection
 * setting and the network, builds a request URL and posts a DeepLinkRequest to the task scheduler
 * instead of fetching inline. Callers must build the instance with a target whose type matches the
 * kind.
 */
package ipc;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.lb_2;

import java.net.MalformedURLException;
import java.net.URL;

import adid.AdvertisingIdClient;
import analytics.tasks.AppContext;
import analytics.tasks.ConfigConstants;
import analytics.ConsentType;
import analytics.DeepLinkFetcher;
import analytics.DeepLinkRequest;
import analytics.tasks.EventManager;
import analytics.tasks.Logger2;
import analytics.tasks.ParamValidator;
import analytics.tasks.ServiceRegistry;
import analytics.TaskScheduler;
import bugreport.BugReportPresenter;
import callbacks.DeepLinkCallback;
import common.Preconditions;
import database.DatabaseConnection;
import database.SqlDatabase;
import instabug.ui.PresenterFragment;
import instabug.ui.ReportingPresenter;
import com.instabug.library.util.InstabugSDKLogger;
import app.session.store.SessionDao;
import app.traces.ExecutionTraceStore;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 2 select their own branch. Every other value, negatives included, runs the
     * bug-report branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ThreadMonitor) target).fail(2, "Service disconnected");
                return;
            case 1:
                {
                    EventManager eventManager = (EventManager) target;
                    eventManager.checkOnWorkerThread();
                    ServiceRegistry registry = eventManager.registry;
                    AppContext appContext = registry.appContext;
                    ServiceRegistry.requireInitialized(appContext);
                    // Once deepLinkRetrieved is true, every later run only logs and returns, so no
                    // lookup repeats.
                    if (!appContext.deepLinkRetrieved.get()) {
                        AppContext attemptsContext = registry.appContext;
                        ServiceRegistry.requireInitialized(attemptsContext);
                        // attempts is the count before this run. The stored value is bumped before
                        // the limit test, so a run that gives up still counts. Starting from 0,
                        // runs that read 0 through 4 try a fetch, and the run that reads 5 stops
                        // for good.
                        long attempts = attemptsContext.deepLinkAttempts.get();
                        AppContext counterContext = registry.appContext;
                        ServiceRegistry.requireInitialized(counterContext);
                        counterContext.deepLinkAttempts.set(1L + attempts);
                        // The attempt counter is persisted; give up after five attempts.
                        if (attempts >= 5L) {
                            Logger2 logger = registry.logger;
                            ServiceRegistry.requireActive(logger);
                            logger.warning.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                            AppContext retrievedContext = registry.appContext;
                            ServiceRegistry.requireInitialized(retrievedContext);
                            // Setting the retrieved flag is what stops later runs from counting
                            // further.
                            retrievedContext.deepLinkRetrieved.set(true);
                        } else {
                            TaskScheduler scheduler = registry.scheduler;
                            ServiceRegistry.requireActive(scheduler);
                            scheduler.checkOnWorkerThread();
                            DeepLinkFetcher fetcher = registry.deepLinkFetcher;
                            ServiceRegistry.requireActive(fetcher);
                            ServiceRegistry.requireActive(fetcher);
                            String appId = registry.appInfo().getAppId();
                            AppContext adIdContext = registry.appContext;
                            ServiceRegistry.requireInitialized(adIdContext);
                            adIdContext.checkOnWorkerThread();
                            ((lb_2) kb_2.c.b.x()).x();
                            ServiceRegistry contextRegistry = adIdContext.registry;
                            Pair pair;
                            // With the ADID consent check enabled and ad storage consent not
                            // granted, the id is forced to empty. That empty id later makes this
                            // run skip the fetch as unavailable.
                            if (contextRegistry.config.isEnabled(null, ConfigConstants.ADID_CONSENT_CHECK)
                                    && !adIdContext.getConsent().isGranted(ConsentType.AD_STORAGE)) {
                                pair = new Pair<>("", Boolean.FALSE);
                            } else {
                                contextRegistry.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                String cachedAdId = adIdContext.adId;
                                // The cached id is reused while elapsedRealtime is before
                                // adIdExpiry, and the limit-ad-tracking flag comes from the same
                                // cache.
                                if (cachedAdId != null && elapsedRealtime < adIdContext.adIdExpiry) {
                                    pair = new Pair<>(cachedAdId, adIdContext.limitAdTracking);
                                } else {
                                    // The expiry is set before the lookup, so even a failed lookup
                                    // is cached. The empty id it leaves is returned until the
                                    // configured cache time for this app has passed. For example,
                                    // with a cache time of 60000 ms read at 1000 ms since boot, no
                                    // new lookup can happen before 61000 ms.
                                    adIdContext.adIdExpiry = contextRegistry.config.getLong(appId, ConfigConstants.ADID_CACHE_TIME)
                                            + elapsedRealtime;
                                    try {
                                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(contextRegistry.context);
                                        // The id is reset to empty first, so a null id from the
                                        // client leaves it empty rather than keeping the previous
                                        // value.
                                        adIdContext.adId = "";
                                        String id = info.id;
                                        if (id != null) {
                                            adIdContext.adId = id;
                                        }
                                        adIdContext.limitAdTracking = info.limitAdTrackingEnabled;
                                    } catch (Exception e) {
                                        Logger2 logger = contextRegistry.logger;
                                        ServiceRegistry.requireActive(logger);
                                        logger.verbose.logValue("Unable to get advertising id", e);
                                        // On failure, limitAdTracking keeps whatever value it had
                                        // before.
                                        adIdContext.adId = "";
                                    }
                                    pair = new Pair<>(adIdContext.adId, adIdContext.limitAdTracking);
                                }
                            }
                            Boolean collectionEnabled = registry.config.getBoolean("google_analytics_adid_collection_enabled");
                            // Only an explicit false disables collection. An unset (null) setting
                            // counts as allowed.
                            int collectionAllowed = collectionEnabled != null && !collectionEnabled.booleanValue() ? 0 : 1;
                            Logger2 logger = registry.logger;
                            // A fetch needs collection allowed, limit-ad-tracking off and a
                            // non-empty id. Otherwise the run logs that the ADID is unavailable
                            // and stops.
                            if (collectionAllowed != 0 && !(Boolean) pair.second && !TextUtils.isEmpty((CharSequence) pair.first)) {
                                ServiceRegistry.requireActive(fetcher);
                                fetcher.checkInitialized();
                                ServiceRegistry fetcherRegistry = fetcher.registry;
                                ConnectivityManager systemService = (ConnectivityManager) fetcherRegistry.context.getSystemService("connectivity");
                                NetworkInfo activeNetworkInfo;
                                // A missing ConnectivityManager and a SecurityException while
                                // reading the active network both count as no network.
                                if (systemService != null) {
                                    try {
                                        activeNetworkInfo = systemService.getActiveNetworkInfo();
                                    } catch (SecurityException e) {
                                        activeNetworkInfo = null;
                                    }
                                } else {
                                    activeNetworkInfo = null;
                                }
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                    ParamValidator validator = registry.paramValidator;
                                    ServiceRegistry.requireInitialized(validator);
                                    registry.appInfo().registry.config.getSdkVersion();
                                    String adId = (String) pair.first;
                                    // retry is the stored count minus one, which equals the
                                    // attempts value read above, so the first request carries
                                    // retry=0.
                                    long retry = adIdContext.deepLinkAttempts.get() + -1L;
                                    ServiceRegistry validatorRegistry = validator.registry;
                                    URL url;
                                    // On success the labeled block is left by break with url set.
                                    // Either exception falls through to the logging below with url
                                    // null, and then no request is posted.
                                    buildUrl: {
                                        Throwable e;
                                        try {
                                            Preconditions.checkNotEmpty(adId);
                                            Preconditions.checkNotEmpty(appId);
                                            // sdk_version is "v" followed by a fixed number, a dot
                                            // and the validator's client version. rdid carries the
                                            // ad id and bundleid carries the app id.
                                            String baseUrl = String.format("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s",
                                                    String.format("v%s.%s", Long.valueOf(79000L),
                                                    Integer.valueOf(validator.getClientVersion())), adId, appId, Long.valueOf(retry));
                                            // When the debug.deferred.deeplink property equals
                                            // this app id, ddl_test=1 is appended.
                                            String fullUrl = appId.equals(validatorRegistry.config.getProperty("debug.deferred.deeplink"))
                                                    ? baseUrl.concat("&ddl_test=1") : baseUrl;
                                            url = new URL(fullUrl);
                                            break buildUrl;
                                        } catch (MalformedURLException ex) {
                                            e = ex;
                                        } catch (IllegalArgumentException ex) {
                                            e = ex;
                                        }
                                        Logger2 urlLogger = validatorRegistry.logger;
                                        ServiceRegistry.requireActive(urlLogger);
                                        String message = e.getMessage();
                                        urlLogger.error.logValue("Failed to create BOW URL for Deferred Deep Link. exception", message);
                                        url = null;
                                    }
                                    // The request runs later on the scheduler. A DeepLinkCallback
                                    // built from 3 and the registry is handed to it along with the
                                    // fetcher, app id and URL.
                                    if (url != null) {
                                        ServiceRegistry.requireActive(fetcher);
                                        DeepLinkCallback callback = new DeepLinkCallback(3, registry);
                                        fetcher.checkOnWorkerThread();
                                        fetcher.checkInitialized();
                                        TaskScheduler requestScheduler = fetcherRegistry.scheduler;
                                        ServiceRegistry.requireActive(requestScheduler);
                                        requestScheduler.post(new DeepLinkRequest(fetcher, appId, url, callback));
                                    }
                                } else {
                                    ServiceRegistry.requireActive(logger);
                                    logger.warning.log("Network is not available for Deferred Deep Link request. Skipping");
                                }
                            } else {
                                ServiceRegistry.requireActive(logger);
                                logger.verbose.log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
                            }
                        }
                    } else {
                        Logger2 logger = registry.logger;
                        ServiceRegistry.requireActive(logger);
                        logger.verbose.log("Deferred Deep Link already retrieved. Not fetching again.");
                    }
                    return;
                }
            case 2:
                {
                    ExecutionTraceStore traceStore = (ExecutionTraceStore) target;
                    // Either store's database may be null, and then its table is left alone. The
                    // session DAO is closed after both deletes regardless.
                    SqlDatabase traceDatabase = traceStore.store.database;
                    if (traceDatabase != null) {
                        DatabaseConnection connection = traceDatabase.getConnection();
                        connection.execSQL("delete from execution_traces");
                        // Acquires and releases the connection's monitor.
                        synchronized (connection) {}
                    }
                    SqlDatabase danglingDatabase = traceStore.danglingTraces.database;
                    if (danglingDatabase != null) {
                        DatabaseConnection connection = danglingDatabase.getConnection();
                        connection.execSQL("delete from dangling_execution_traces");
                        synchronized (connection) {}
                    }
                    SessionDao settings = traceStore.settings;
                    if (settings != null) {
                        settings.close();
                    }
                    return;
                }
            default:
                {
                    String message;
                    // A null value from c_2.d().a only logs "Bug is null". Otherwise, when h()
                    // returns 4 or more, the fragment goes to a_2.v0 and no attachment is added
                    // here. Below 4, the presenter adds an attachment, or a null presenter is
                    // logged.
                    if (com.instabug.bug.c_2.d().a != null) {
                        if (com.instabug.bug.c_2.d().a.h() >= 4) {
                            com.instabug.bug.view.reporting.a_2.v0((com.instabug.bug.view.reporting.a_2) target);
                            return;
                        }
                        PresenterFragment fragment = (com.instabug.bug.view.reporting.a_2) target;
                        int fragmentFlag = com.instabug.bug.view.reporting.a_2.F;
                        ReportingPresenter presenter = fragment.presenter;
                        if (presenter != null) {
                            ((BugReportPresenter) presenter).addAttachment();
                            return;
                        }
                        message = "Presenter is null";
                    } else {
                        message = "Bug is null";
                    }
                    InstabugSDKLogger.e("IBG-BR", message);
                    return;
                }
        }
    }

    /**
     * Builds the kind 2 instance, which clears the trace tables of the given store.
     */
    public DispatchRunnable(ExecutionTraceStore executionTraceStore) {
        this.kind = 2;
        this.target = executionTraceStore;
    }
}
