/*
 * Runs background ANR reporting on Android R and later. init adds directory watchers. start, stop,
 * wake and SDK core events each wrap an operation object and hand it to runAsync, which puts it on
 * the ordered "bg-anr-op" queue. applyFeatureState brings the public enabled flag into line with
 * the service from Modules, and turns tracking, watchers and the cache directory on or off to
 * match. migrate reads old session directories into BackgroundAnr incidents, records each incident
 * against its session, clears sessions left without one, posts a crash event and starts the
 * uploader when enabled.
 */
package anr.bgcheck;

import android.content.Context;

import anrmodel.BackgroundAnr;
import appcontext.ContextHolder;
import cache.FileCacheDirectory;
import cache.SessionsCacheDirectory;
import core.SdkCore;
import coreevents.SdkCoreEvent;
import crashcore.CoreComponent;
import crashevents.CrashEvents;
import eventbus.CoreEvent;
import eventbus.CoreEventBus;
import events.EventBusModule;
import incidents.SessionIncidentsHandler;
import logging.LogUtils;
import model.Incident;
import platform.AndroidVersion;
import plugin.DirectoryHelper;
import plugin.Plugin;
import reproconfig.ReproConfigurations;
import app.services.ServiceLocator;
import session.CoreSession;
import app.anr.AnrUploader;
import threading.TaskQueues;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BgAnrPlugin implements Plugin {
    /**
     * Starts true and is set by applyFeatureState. migrate, WakeOperation and DeferredAction read
     * it before doing their work.
     */
    public boolean enabled = true;

    /**
     * Returns without effect when the flag already equals the service's state, so repeated feature
     * events change nothing. Enabling tracks BG_ANR for the running session, applies repro
     * configurations under the constant 3, migrates if an application context exists, and adds
     * both watchers. Disabling clears the session's incident id, sets the product state, deletes
     * the directory held by cacheHolder and removes both watchers.
     */
    public static final void applyFeatureState(BgAnrPlugin plugin) {
        plugin.getClass();
        if (Modules.getService().isEnabled() != plugin.enabled) {
            boolean enabled = Modules.getService().isEnabled();
            Incident.Type type = Incident.Type.BG_ANR;
            if (enabled) {
                plugin.enabled = true;
                LogUtils.logDebug("BG ANRs-> enabled");
                CoreSession session = SdkCore.getRunningSession();
                if (session != null) {
                    SessionIncidentsHandler handler = CoreComponent.getIncidentsHandler();
                    String id = session.getId();
                    q20.l_2.f("session.id", id);
                    handler.trackIncidentType(id, type);
                }
                CoreComponent.getReproProxy().applyConfigurations(3, ReproConfigurations.Factory.create());
                Context context = ContextHolder.getApplicationContext();
                if (context != null) {
                    // The flag is already true here, so migrate finishes by starting the uploader.
                    plugin.migrate(context);
                }
                CoreComponent.getSessionsDirectory().addWatcher(3);
                ServiceLocator.getCacheDirectory().addWatcher(3);
            } else {
                plugin.enabled = false;
                LogUtils.logDebug("BG ANRs-> disabled");
                CoreSession session = SdkCore.getRunningSession();
                if (session != null) {
                    CoreComponent.getIncidentsHandler().setIncidentId(session.getId(), null, type);
                }
                CoreComponent.getReproProxy().setProductState(3, 1);
                ((FileCacheDirectory) Modules.cacheHolder.getValue()).deleteDirectory();
                CoreComponent.getSessionsDirectory().removeWatcher(3);
                ServiceLocator.getCacheDirectory().removeWatcher(3);
                // The warning is logged only when the service also reports the feature as
                // unavailable, not on every disable.
                if (!Modules.getService().isAvailable()) {
                    LogUtils.logWarning("Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information.");
                }
            }
        }
    }

    @Override
    public final void start(Context context) {
        q20.l_2.g("context", context);
        // Below Android R every lifecycle hook returns early, so no operation is ever queued.
        if (!AndroidVersion.isAtLeastR()) {
            return;
        }
        runAsync(new StartOperation(0, this));
    }

    @Override
    public final void sleep() {}

    @Override
    public final void stop() {
        if (!AndroidVersion.isAtLeastR()) {
            return;
        }
        runAsync(new DisableOperation(this));
    }

    /**
     * All operations share one ordered queue, so start, stop, wake and event work run one after
     * another in the order they were submitted.
     */
    public final void runAsync(p20.a_2 operation) {
        TaskQueues.runOrdered(new androidx.activity.b_2(2, operation), "bg-anr-op");
    }

    /**
     * Errors while scanning are caught and reported, and the id bookkeeping, event and uploader
     * steps then run on the fallback result.
     */
    public final MigrationResult migrate(Context context) {
        b20.m_2 cacheLazy = Modules.cacheHolder;
        BgAnrMigrator migrator = new BgAnrMigrator(CoreComponent.getSessionsDirectory(), new DirectoryHelper(), ServiceLocator.getCacheDirectory());
        SessionsCacheDirectory sessionsDirectory = migrator.sessionsDirectory;
        Iterable oldSessions = sessionsDirectory.getOldSessionsDirectories();
        int zero = 0;
        CoreEvent event = null;
        Object result;
        try {
            File currentSession = sessionsDirectory.getCurrentSessionDirectory();
            LogUtils.logDebug(q20.l_2.l("BG ANRs-> Current session id: ", currentSession == null ? null : currentSession.getName()));
            // The baseline file for the current session is attempted on its own; if it fails, this
            // is only logged and the older sessions are still migrated.
            if (currentSession != null) {
                Object baselineResult;
                try {
                    LogUtils.logDebug(q20.l_2.l("BG ANRs-> Creating baseline file for session ", currentSession.getName()));
                    baselineResult = BgAnrDirectory.Companion.createBaselineFile(currentSession);
                } catch (Throwable e) {
                    baselineResult = hj.b_2.m(e);
                }
                LogUtils.logIfFailure("BG ANRs-> Couldn't create baseline file for current session.", baselineResult, false);
            }
            // Shared by IncidentParser and StartTimeTracker. It holds Long.MAX_VALUE until the
            // first session is tracked.
            kotlin.jvm.internal.Ref.LongRef lastStartTime = new kotlin.jvm.internal.Ref.LongRef();
            lastStartTime.element = Long.MAX_VALUE;
            // Pairs each old directory with the start time read from its -sst file, maps each pair
            // to trace entries with TraceDirectoryMapper, and keeps the ones ValidEntryFilter
            // accepts.
            y20.h_2 sessions = y20.y_2.S(y20.y_2.Z(y20.y_2.W(c20.v_2.s0(oldSessions), new DirAndStartTimeRef(migrator)), new TraceDirectoryMapper(migrator)), ValidEntryFilter.instance);
            StartTimeComparator comparator = new StartTimeComparator();
            // The entries are ordered by StartTimeComparator, unwrapped, parsed into incidents,
            // passed to StartTimeTracker and saved by IncidentSaver, in that order.
            List incidents = y20.y_2.a0(y20.y_2.X(y20.y_2.Z(y20.y_2.Z(y20.y_2.Z(new y20.x_2(sessions, comparator), EntryUnwrapper.instance),
                    new IncidentParser(0, migrator, context, lastStartTime)), new StartTimeTracker(0, lastStartTime)), new IncidentSaver(migrator, 0, context)));
            ArrayList sessionNames = new ArrayList<>(c20.p_2.f0(oldSessions, 10));
            for (File sessionDirectory : (Iterable<File>) oldSessions) {
                sessionNames.add(sessionDirectory.getName());
            }
            result = new MigrationResult(incidents, sessionNames);
        } catch (Throwable e) {
            result = hj.b_2.m(e);
        }
        c20.x_2 emptyList = c20.x_2.b;
        ArrayList allSessionNames = new ArrayList<>(c20.p_2.f0(oldSessions, 10));
        for (File sessionDirectory : (Iterable<File>) oldSessions) {
            allSessionNames.add(sessionDirectory.getName());
        }
        // The fallback carries c20.x_2.b as its incidents and the name of every old session
        // directory, so those sessions still get the cleanup below.
        MigrationResult migrationResult = (MigrationResult) LogUtils.getOrReport(result, new MigrationResult(emptyList, allSessionNames), "Failed to migrate Background ANRs", false);
        LogUtils.logDebug(q20.l_2.l("BG ANRs-> migration result ", migrationResult));
        b20.m_2 directoryLazy = Modules.cacheHolder;
        // Consent to cleansing for the constant 3 is given only after the old session directories
        // have been read.
        CoreComponent.getSessionsDirectory().consentOnCleansing(3);
        ServiceLocator.getCacheDirectory().consentOnCleansing(3);
        // Records each incident's uuid under its session id and its incident type.
        for (BackgroundAnr anr : (List<BackgroundAnr>) migrationResult.incidents) {
            b20.m_2 handlerLazy = Modules.cacheHolder;
            SessionIncidentsHandler handler = CoreComponent.getIncidentsHandler();
            String sessionId = anr.sessionId;
            String incidentId = anr.metadata.uuid;
            Incident.Type type = anr.type;
            q20.l_2.f("anr.type", type);
            handler.setIncidentId(sessionId, incidentId, type);
        }
        List incidents;
        ArrayList incidentSessionIds = new ArrayList<>(c20.p_2.f0(incidents = migrationResult.incidents, 10));
        Iterator iterator = incidents.iterator();
        while (iterator.hasNext()) {
            incidentSessionIds.add(((BackgroundAnr) iterator.next()).sessionId);
        }
        Set sessionsWithIncidents = c20.v_2.e1(incidentSessionIds);
        // c20.v_2.N0 combines the migrated session names with the set of session ids that have
        // incidents. Each resulting id gets a null BG_ANR incident id.
        for (String sessionId : (List<String>) c20.v_2.N0(migrationResult.migratedSessions, (Set) sessionsWithIncidents)) {
            b20.m_2 handlerLazy = Modules.cacheHolder;
            CoreComponent.getIncidentsHandler().setIncidentId(sessionId, null, Incident.Type.BG_ANR);
        }
        Number incidentCount = incidents.size();
        // WITH_INCIDENTS is posted when at least one incident was migrated. For example, 0
        // incidents leaves event null, so NO_INCIDENTS is posted.
        if ((incidentCount.intValue() > 0 ? 1 : zero) == 0) {
            incidentCount = null;
        }
        if (incidentCount != null) {
            incidentCount.intValue();
            event = CrashEvents.WITH_INCIDENTS;
        }
        CoreEvent migrationEvent = event == null ? CrashEvents.NO_INCIDENTS : event;
        b20.m_2 busLazy = EventBusModule.busHolder;
        CoreEventBus.INSTANCE.post(migrationEvent);
        if (enabled) {
            b20.m_2 uploaderLazy = Modules.cacheHolder;
            AnrUploader uploader = AnrUploader.getInstance();
            q20.l_2.f("getInstance()", uploader);
            uploader.start();
        }
        return migrationResult;
    }

    /**
     * Adds the same two watchers for the constant 3 that applyFeatureState removes when it
     * disables the feature.
     */
    @Override
    public final void init(Context context) {
        q20.l_2.g("context", context);
        if (!AndroidVersion.isAtLeastR()) {
            LogUtils.logWarning("Instabug Background ANR is disabled because It's supported starting from Android 11.");
            return;
        }
        b20.m_2 cacheLazy = Modules.cacheHolder;
        CoreComponent.getSessionsDirectory().addWatcher(3);
        ServiceLocator.getCacheDirectory().addWatcher(3);
    }

    @Override
    public final void wake() {
        if (!AndroidVersion.isAtLeastR()) {
            return;
        }
        LogUtils.logDebug("BG ANRs-> Plugin is waking..");
        runAsync(new WakeOperation(0, this));
    }

    /**
     * FeaturesFetched hands over the response and then reconciles the state, Features only
     * reconciles, NetworkActivated starts the uploader if enabled, and any other event is ignored.
     */
    @Override
    public final void handleSdkCoreEvent(SdkCoreEvent sdkCoreEvent) {
        q20.l_2.g("sdkCoreEvent", sdkCoreEvent);
        if (!AndroidVersion.isAtLeastR()) {
            return;
        }
        if (sdkCoreEvent instanceof SdkCoreEvent.FeaturesFetched) {
            LogUtils.logDebug("BG ANRs-> received features fetched");
            runAsync(new FeaturesFetchedOperation(sdkCoreEvent, this));
        } else if (sdkCoreEvent instanceof SdkCoreEvent.Features) {
            LogUtils.logDebug("BG ANRs-> received features");
            runAsync(new FeatureStateChangeRef(this));
        } else if (sdkCoreEvent instanceof SdkCoreEvent.NetworkActivated) {
            LogUtils.logDebug("BG ANRs-> received network activated");
            runAsync(new DeferredAction(0, this));
        }
    }
}
