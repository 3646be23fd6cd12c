/*
 * Loads the experiment records for one session id from the apm_experiment table through the
 * ApmModule's data manager. It returns them as a list, or null when there are none or the query
 * fails. run casts module to ApmModule and sessionId to String, so the constructor must receive
 * those types. invoke only casts its target to PlaybackListener.
 */
package app.shared;

import android.database.Cursor;

import java.util.List;

import lorrarel.CrashReporting;
import app.apm.ApmModule;
import app.checks.NullChecks;
import app.collections.EmptyItems;
import app.playback.ListenerRegistry;
import app.storage.DatabaseManager;
import app.sync2.ExperimentDataManager;
import app.timing.TimeSource;
import safe.ResultAction;

public final class ExperimentQueryTask implements ListenerRegistry.Notification, ResultAction {
    public final int kind;
    public final Object module;
    public final Object sessionId;

    public ExperimentQueryTask(Object module, int kind, Object sessionId) {
        this.kind = kind;
        this.module = module;
        this.sessionId = sessionId;
    }

    @Override
    public final void invoke(Object targetObject) {
        switch (kind) {
            case 0:
                ((PlaybackListener) targetObject).getClass();
                return;
            default:
                ((PlaybackListener) targetObject).getClass();
                return;
        }
    }

    @Override
    public final Object run() {
        ApmModule module = (ApmModule) this.module;
        String[] selectionArgs = new String[]{(String) this.sessionId};
        NullChecks.checkParameter("this$0", module);
        NullChecks.checkParameter("$sessionId", selectionArgs[0]);
        ExperimentDataManager manager = module.core;
        manager.getClass();
        List list;
        l1:
        {
            try {
                // Selects only the experiment_array column for rows whose session_id equals the
                // given id, which is passed as a bound argument.
                Cursor cursor = ((DatabaseManager) manager.target).getDatabase().query("apm_experiment", new String[]{"experiment_array"}, "session_id = ?", selectionArgs, null);
                if (cursor != null) {
                    list = manager.readExperiments(cursor);
                    // Leaving the labeled block here skips the empty-list fallback below.
                    break l1;
                }
            } catch (Exception ex) {
                ((TimeSource) manager.logger).logError("DB execution a sql failed", ex);
                CrashReporting.reportNonFatal(0, "DB execution a sql failed", ex);
            }
            list = EmptyItems.INSTANCE;
        }
        // An empty result becomes null, so callers see null for no rows, for a null cursor or for
        // an error.
        if (list.isEmpty()) {
            list = null;
        }
        return list;
    }
}
